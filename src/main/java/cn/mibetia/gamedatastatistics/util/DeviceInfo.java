/*
 * Device facts sent with the activation and register reports. Each one is "" when the system
 * refuses it (a missing permission) or does not have it.
 */
package cn.mibetia.gamedatastatistics.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Each getter returns "" in place of null. The ones that query a system service also return "" on
 * any exception thrown while querying, so a caller never has to check.
 */
public class DeviceInfo {

	public static String getDeviceCode(Context context) {
		try {
			return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * A null TelephonyManager from telephony() throws a NullPointerException here, which the catch
	 * turns into "".
	 */
	public static String getImei(Context context) {
		try {
			return orEmpty(telephony(context).getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImsi(Context context) {
		try {
			return orEmpty(telephony(context).getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The WifiManager comes from the application context. A null service or a null connection info
	 * ends in the catch and gives "".
	 */
	public static String getMac(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return orEmpty(wifi.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getModel() {
		return orEmpty(Build.MODEL);
	}

	/**
	 * This may be null. Both callers rely on their own catch to handle that.
	 */
	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}
}
