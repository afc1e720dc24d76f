/*
 * Turns the URL-encoded JSON reply of an init request into a ReportConfig and reports the outcome
 * through the ResponseCallback. The body is URL-decoded, and then the status field picks the
 * branch. Status 200 yields the report URL, the report sign key and the report flag. The URL and
 * key are each decrypted with a key derived from the sign key in SdkSession's init info, so that
 * info has to be stored first. Any other status yields the server's error and message.
 */
package cn.mibetia.gamedatastatistics.response;

import android.content.Context;

import cn.mibetia.gamedatastatistics.api.Constants;
import cn.mibetia.gamedatastatistics.api.JsonUtils;
import cn.mibetia.gamedatastatistics.api.SdkSession;
import cn.mibetia.gamedatastatistics.bean.ReportConfig;
import cn.mibetia.gamedatastatistics.util.CipherUtil;
import cn.mibetia.gamedatastatistics.util.KeyUtil;
import cn.mibetia.gamedatastatistics.util.Logger;
import cn.mibetia.gamedatastatistics.util.StringUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InitResponseParser implements HttpCallback{
	Context context;
    private ResponseCallback callback;

	
	public InitResponseParser(Context context, ResponseCallback callback) {
		this.context = context;
        this.callback = callback;

	}

	@Override
	public void onResponse(String ret, Object o) {

        // An empty body skips decoding and then fails parsing below, which ends in code 2002. A
        // failed decode keeps the body as received.
        if (!StringUtils.isEmpty(ret)) {
            try {
                ret = URLDecoder.decode(ret, Constants.CHARSET_UTF8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		
		try {
			// A missing or non-numeric status throws JSONException, which is handled as failure
			// 2002.
			JSONObject jsonObj = new JSONObject(ret);
			int status = jsonObj.getInt("status");
			
			ReportConfig response = new ReportConfig();
			response.setStatus(status);
			
			if (200 == status) {

                // "r" and "s" are encrypted with a key derived from the game's sign key
                String urlKeyString = JsonUtils.optString(jsonObj, "r", "");
    			String signKeyString = JsonUtils.optString(jsonObj, "s", "");
    			// Decryption exceptions are only printed. The affected fields stay unset, and the
    			// success path still runs.
    			try {
        			if (StringUtils.isEmpty(urlKeyString)) {
                        response.setReportUrl("");
                    } else {
                        response.setReportUrl(CipherUtil.decrypt(urlKeyString, KeyUtil.deriveKey(SdkSession.getInstance().getInitInfo().getSignKey())));
                    }

        			if (StringUtils.isEmpty(signKeyString)) {
                        response.setReportSignKey("");
                    } else {
                        response.setReportSignKey(CipherUtil.decrypt(signKeyString, KeyUtil.deriveKey(SdkSession.getInstance().getInitInfo().getSignKey())));
                    }
        			
        			Logger.d("", "url = " + response.getReportUrl());
				} catch (Exception e) {
					e.printStackTrace();
				}
    			
				// Reporting is on only when "f" equals 1. A missing "f" counts as 0.
				response.setNeedReport(JsonUtils.optInt(jsonObj, "f", 0) == 1);

				// The config is stored before the callback, so onSuccess can already read it from
				// SdkSession.
				SdkSession.getInstance().setInitResponse(response);
				
				if (callback != null) {
					callback.onSuccess(response);
				}
			} else {
				// Both "error" and "errorMsg" must be present. If either is missing, the
				// JSONException turns this into failure 2002.
				response.setError(jsonObj.getInt("error"));
				response.setErrorMsg(jsonObj.getString("errorMsg"));

				if (callback != null) {
					callback.onFail(response.getError(), response.getErrorMsg());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onFail(2002, e.getMessage());
			}
		}
	}

	@Override
	public void onError(int requestId, Exception e) {
		if (callback != null) {
            // The request id is passed on as the error code, so transport failures share onFail
            // with server errors.
            callback.onFail(requestId, e.getMessage());
		}
	} 
}
