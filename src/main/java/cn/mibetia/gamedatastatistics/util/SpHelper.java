/*
 * The SDK's SharedPreferences, such as the activation marker.
 */
package cn.mibetia.gamedatastatistics.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
	private static SpHelper instance;
	private final SharedPreferences prefs;

	private SpHelper(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("ewangamedatastatistics", Context.MODE_PRIVATE);
	}

	public static synchronized SpHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SpHelper(context);
		}
		return instance;
	}

	/** The stored value, or defaultValue when the key is absent. */
	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}
}
