/*
 * Callback that receives the outcome of each EWanGdsSdk call.
 */
package cn.mibetia.gamedatastatistics.open;

public interface EWanGdsListener {

	void onSuccess();
	void onFail(int code, String msg);
	void onCancel(String msg);
}
