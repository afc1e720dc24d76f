/*
 * Stand-in for the platform SDK's SuperLogoutListener (a sign-in/pay service, not served here).
 */
package cn.mibetia.supersdk.open;

public interface SuperLogoutListener {
	void onGamePopExitDialog();
	void onGameExit();
}
