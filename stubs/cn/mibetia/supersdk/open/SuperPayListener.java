/*
 * Stand-in for the platform SDK's SuperPayListener (a sign-in/pay service, not served here).
 */
package cn.mibetia.supersdk.open;

public interface SuperPayListener {
	void onFail(String msg);
	void onComplete();
	void onCancel();
}
