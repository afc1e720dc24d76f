/*
 * Debug log of the statistics SDK: silent until setOutputEnabled(true), then android.util.Log.
 */
package cn.mibetia.gamedatastatistics.util;

import android.util.Log;

public class Logger {
	private static boolean outputEnabled = false;

	public static void setOutputEnabled(boolean enabled) {
		outputEnabled = enabled;
	}

	public static void d(String tag, String msg) {
		if (outputEnabled) {
			Log.d(tag, msg);
		}
	}
}
