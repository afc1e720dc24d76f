/*
 * Checks the URL-encoded JSON reply of a request that carries only a status. Status 200 calls
 * onSuccess with a BaseResponse holding just that status. Other statuses copy the server's error
 * and errorMsg into onFail. Nothing is stored in SdkSession. Replies that fail to parse, including
 * a missing status or error field, fail with code 2002. Transport errors pass the request id as
 * the code.
 */
package cn.mibetia.gamedatastatistics.response;

import android.content.Context;

import cn.mibetia.gamedatastatistics.api.Constants;
import cn.mibetia.gamedatastatistics.bean.BaseResponse;
import cn.mibetia.gamedatastatistics.util.StringUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponseParser implements HttpCallback{
	Context context;
    private ResponseCallback callback;

	public BaseResponseParser(Context context, ResponseCallback callback) {
		this.context = context;
        this.callback = callback;
	}

	@Override
	public void onResponse(String ret, Object o) {
        // A failed decode keeps the raw body. An empty body fails parsing below.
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
			
			BaseResponse response = new BaseResponse();
			response.setStatus(status);
			
			if (200 == status) {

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
