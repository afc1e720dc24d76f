/*
 * Stores string pairs in a HashMap keyed by their key and converts them to and from the text form
 * "key,value;key,value;". check() rebuilds the cached str from the map, while checkToKeyValue()
 * clears the map and refills it from such text. A round trip restores the pairs but not their
 * order, which follows HashMap iteration.
 */
package com.valvadex.fsb.ewan.baidu;

import java.util.HashMap;

public class Android_C_Param {
	public static char id_key_value_spead = ',';
	public static char id_spead = ';';
	HashMap<String, Android_KeyValue> map = new HashMap<String, Android_KeyValue>();
	String str = "";

	public void putValue(String key, String value) {
		map.put(key, new Android_KeyValue(key, value));
	}

	public String getValue(int key) {
		return getValue(key + "");
	}

	public String getValue(String key) {
		Android_KeyValue kv = map.get(key);
		return kv == null ? "" : kv.getValue();
	}

	public int getValueOfInt(String key) {
		int value = 0;
		try {
			Android_KeyValue kv = map.get(key);
			// A missing key, or text that Integer.parseInt rejects such as "2.5", yields 0.
			value = kv == null ? 0 : Integer.parseInt(kv.getValue());
		} catch (Exception e) {
		}
		return value;
	}

	public float getValueOfFloat(String key) {
		float value = 0;
		try {
			Android_KeyValue kv = map.get(key);
			value = kv == null ? 0 : Float.parseFloat(kv.getValue());
		} catch (Exception e) {
		}
		return value;
	}

	// 把所有键值对拼接到 str 上并返回
	public String check() {
		// Reset first so repeated calls don't append to the previous result.
		str = "";
		for (Android_KeyValue kv : map.values()) {
			str = str + checkKeyValue(kv);
		}
		return str;
	}

	public static String checkKeyValue(Android_KeyValue kv) {
		return checkKeyValue(kv.getKey(), kv.getValue());
	}

	/*
	 * 获取解析出的参数字符串
	 */
	public static String checkKeyValue(String key, String value) {
		return key + id_key_value_spead + value + id_spead;
	}

	/*
	 * 把原来的解析出的字符串当做参数
	 * 
	 * 1,2;3,4;5,6;
	 * 
	 */
	public void checkToKeyValue(String keyValues) {
		map.clear();
		// split drops trailing empty pieces, so "1,2;3,4;" gives two entries; "a,;" splits to one
		// piece and is skipped.
		String[] keyvalue_strs = keyValues.split(id_spead + "");
		for (int i = 0; i < keyvalue_strs.length; i++) {
			String temp_str = keyvalue_strs[i];
			String[] key_value = temp_str.split(id_key_value_spead + "");
			if (key_value.length != 2) {
				System.out.println("解析出错" + temp_str);
				continue;
			}
			// On a duplicate key the later pair replaces the earlier one.
			map.put(key_value[0], new Android_KeyValue(key_value[0],
					key_value[1]));
		}
	}

	public void pringMessage() {
		StringBuffer sb = new StringBuffer();
		check();
		sb.append(str);
		System.out.println(sb.toString());
	}

	public void clear() {
		map.clear();
	}

	public String getStr() {
		return str;
	}

}
