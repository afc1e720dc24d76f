/*
 * Delivers a parsed request result, or an error code and message.
 */
package cn.mibetia.gamedatastatistics.response;

import cn.mibetia.gamedatastatistics.bean.BaseResponse;

public interface ResponseCallback {
	
	void onSuccess(BaseResponse response);
	
	void onFail(int error, String errorMsg);

}
