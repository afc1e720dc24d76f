/*
 * Reads a typed value from a JSONObject and returns the given default instead of throwing when the
 * key is missing or cannot be converted. Each method catches JSONException, prints its stack trace
 * and keeps the default, so even an expected missing field leaves a trace in the log.
 */
package cn.mibetia.gamedatastatistics.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static JSONObject getJsonObject(JSONObject jsonObj, String key,
                                           JSONObject defaultValue) {

		try {
			defaultValue = jsonObj.getJSONObject(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}
	
	public static JSONArray getJsonArray(JSONObject jsonObj, String key,
                                         JSONArray defaultValue) {

		try {
			defaultValue = jsonObj.getJSONArray(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}
	
	public static double optDouble(JSONObject jsonObj, String key,
                                   double defaultValue) {

		try {
			defaultValue = jsonObj.getDouble(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	public static int optInt(JSONObject jsonObj, String key, int defaultValue) {

		try {
			// getInt also converts numeric strings and truncates doubles, so "1" and 1.9 both give
			// 1.
			defaultValue = jsonObj.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	public static long optLong(JSONObject jsonObj, String key, long defaultValue) {

		try {
			defaultValue = jsonObj.getLong(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	public static String optString(JSONObject jsonObj, String key,
                                   String defaultValue) {

		try {
			// getString converts non-string values, so a number such as 7 comes back as "7".
			defaultValue = jsonObj.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}
	
}
