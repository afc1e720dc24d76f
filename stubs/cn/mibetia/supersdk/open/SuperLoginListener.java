/*
 * Stand-in for the platform SDK's SuperLoginListener (a sign-in/pay service, not served here).
 */
package cn.mibetia.supersdk.open;

public interface SuperLoginListener {
	void onLoginSuccess(SuperLogin login);
	void onLoginFail(String msg);
	void onLoginCancel();
	void onNoticeGameToSwitchAccount();
	void onSwitchAccountSuccess(SuperLogin login);
}
