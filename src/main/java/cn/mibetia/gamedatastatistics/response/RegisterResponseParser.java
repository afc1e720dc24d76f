/*
 * Parses the URL-encoded JSON reply of a register request into a RegisterRecord and reports it
 * through the ResponseCallback. With status 200 it records the registration time, keeps the record
 * in SdkSession as the register response and calls onSuccess. Other statuses send the server's
 * error and errorMsg to onFail. A reply that cannot be parsed, or that lacks those fields, fails
 * with code 2002. Transport errors forward the request id as the code.
 */
package cn.mibetia.gamedatastatistics.response;

import android.content.Context;

import cn.mibetia.gamedatastatistics.api.Constants;
import cn.mibetia.gamedatastatistics.api.JsonUtils;
import cn.mibetia.gamedatastatistics.api.SdkSession;
import cn.mibetia.gamedatastatistics.bean.RegisterRecord;
import cn.mibetia.gamedatastatistics.util.StringUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResponseParser implements HttpCallback{
	Context context;
    private ResponseCallback callback;


	public RegisterResponseParser(Context context, ResponseCallback callback) {
		this.context = context;
        this.callback = callback;
	}

	@Override
	public void onResponse(String ret, Object o) {

        if (!StringUtils.isEmpty(ret)) {
            try {
                ret = URLDecoder.decode(ret, Constants.CHARSET_UTF8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

		try {
			JSONObject jsonObj = new JSONObject(ret);
			int status = jsonObj.getInt("status");
			
			RegisterRecord response = new RegisterRecord();
			response.setStatus(status);
			
			if (200 == status) {

                // An absent regtime leaves an empty string rather than failing.
                response.setRegisterTime(JsonUtils.optString(jsonObj, "regtime", ""));

				
				// The record is saved before onSuccess, so the callback can read it back from the
				// session.
				SdkSession.getInstance().setRegisterResponse(response);
				
				if (callback != null) {
					callback.onSuccess(response);
				}
			} else {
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
            callback.onFail(requestId, e.getMessage());
		}
	} 
}
