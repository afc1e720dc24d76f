/*
 * Stand-in for the platform SDK (a sign-in/pay service, not served here). init checks its input;
 * login fails before init and then gives a guest account; switching needs a login; logout asks
 * the game for its exit dialog; pay checks its order and then always answers unpaid. Lifecycle
 * calls and exit are only recorded.
 */
package cn.mibetia.supersdk.open;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SuperPlatform {
	private static SuperPlatform instance;

	/** Lifecycle calls received, by name, and role data handed over, for the start and the tests. */
	public final List<String> lifecycle = new ArrayList<String>();
	public final List<CollectInfo> collected = new ArrayList<CollectInfo>();
	public boolean exited;

	private InitInfo initInfo;
	private SuperLogin login;
	private SuperLoginListener loginListener;
	private int guests;

	public static synchronized SuperPlatform getInstance() {
		if (instance == null) {
			instance = new SuperPlatform();
		}
		return instance;
	}

	public void init(Activity activity, InitInfo info, SuperInitListener listener) {
		String missing = isEmpty(info.appId) ? "appId" : isEmpty(info.signKey) ? "signKey"
				: isEmpty(info.packetid) ? "packetid" : null;
		if (missing != null) {
			initInfo = null;
			listener.onFail(missing + " is empty");
			return;
		}
		initInfo = info;
		listener.onSuccess();
	}

	/** The channel id: the packet id when it is a number, else 0; 0 before init. */
	public int getTpUid() {
		try {
			return initInfo == null ? 0 : Integer.parseInt(initInfo.packetid);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void login(Activity activity, SuperLoginListener listener) {
		if (initInfo == null) {
			listener.onLoginFail("not initialized");
			return;
		}
		loginListener = listener;
		login = newGuest();
		listener.onLoginSuccess(login);
	}

	public boolean isHasSwitchAccount() {
		return login != null;
	}

	public void switchAccount(Activity activity) {
		if (login == null) {
			return;
		}
		login = newGuest();
		loginListener.onSwitchAccountSuccess(login);
	}

	public void collectData(Activity activity, CollectInfo info) {
		collected.add(info);
	}

	public void logout(Activity activity, SuperLogoutListener listener) {
		login = null;
		listener.onGamePopExitDialog();
	}

	public void exit(Activity activity) {
		exited = true;
	}

	public void pay(Activity activity, PayInfo info, SuperPayListener listener) {
		if (initInfo == null) {
			listener.onFail("not initialized");
		} else if (info.price <= 0 || info.productNumber <= 0 || isEmpty(info.productName)) {
			listener.onFail("invalid order");
		} else {
			listener.onFail("unpaid");
		}
	}

	public void onCreate(Activity activity) {
		lifecycle.add("onCreate");
	}

	public void onStart(Activity activity) {
		lifecycle.add("onStart");
	}

	public void onResume(Activity activity) {
		lifecycle.add("onResume");
	}

	public void onPause(Activity activity) {
		lifecycle.add("onPause");
	}

	public void onStop(Activity activity) {
		lifecycle.add("onStop");
	}

	public void onRestart(Activity activity) {
		lifecycle.add("onRestart");
	}

	public void onNewIntent(Activity activity, Intent intent) {
		lifecycle.add("onNewIntent");
	}

	public void onDestroy(Activity activity) {
		lifecycle.add("onDestroy");
	}

	private SuperLogin newGuest() {
		guests++;
		return new SuperLogin("guest-" + guests, UUID.randomUUID().toString(), "guest" + guests);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
