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

	/** The stored value, or the first default (0 when none is given) when the key is absent. */
	public int getInt(String key, Integer... defaultValue) {
		int fallback = defaultValue.length > 0 ? defaultValue[0] : 0;
		return prefs.getInt(key, fallback);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}
}
