/*
 * Holds one key and value as strings; the int constructor turns both numbers into decimal text,
 * and getMessage joins them as "key:value".
 */
package com.valvadex.fsb.ewan.baidu;

public class Android_KeyValue {
	String key;
	String value;

	public String getKey() {
		return key;
	}

	public String getMessage() {
		return key + ":" + value;
	}

	public Android_KeyValue(int _key, int _value) {
		key = _key + "";
		value = _value + "";
	}

	public Android_KeyValue(String _key, String _value) {
		key = _key;
		value = _value;
	}

	public String getValue() {
		return value;
	}

}
