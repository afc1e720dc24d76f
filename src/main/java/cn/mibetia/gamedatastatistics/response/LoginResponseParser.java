/*
 * Parses the URL-encoded JSON reply of a login request into a RegisterInfo and reports it through
 * the ResponseCallback. With status 200 it records the registration time, keeps the result in
 * SdkSession as the login response and then calls onSuccess. Other statuses pass the server's
 * error and message to onFail. Replies that cannot be parsed fail with code 2002, and transport
 * errors forward the request id as the code.
 */
package cn.mibetia.gamedatastatistics.response;

import android.content.Context;

import cn.mibetia.gamedatastatistics.api.Constants;
import cn.mibetia.gamedatastatistics.api.JsonUtils;
import cn.mibetia.gamedatastatistics.api.SdkSession;
import cn.mibetia.gamedatastatistics.bean.RegisterInfo;
import cn.mibetia.gamedatastatistics.util.StringUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseParser implements HttpCallback{
	Context context;
    private ResponseCallback callback;


	public LoginResponseParser(Context context, ResponseCallback callback) {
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
			
			RegisterInfo response = new RegisterInfo();
			response.setStatus(status);
			
			if (200 == status) {
                // A missing regtime gives an empty string instead of failing the parse.
                response.setRegisterTime(JsonUtils.optString(jsonObj, "regtime", ""));


				// This is stored before the callback so that onSuccess can read it from the
				// session.
				SdkSession.getInstance().setLoginResponse(response);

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
