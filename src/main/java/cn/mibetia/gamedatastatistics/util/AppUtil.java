/*
 * Keeps the application context that StatSdk.init hands over, for the SDK's helpers.
 */
package cn.mibetia.gamedatastatistics.util;

import android.content.Context;

public class AppUtil {
	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}
}
