/*
 * Stand-in for the platform SDK's SuperInitListener (a sign-in/pay service, not served here).
 */
package cn.mibetia.supersdk.open;

public interface SuperInitListener {
	void onSuccess();
	void onFail(String msg);
}
