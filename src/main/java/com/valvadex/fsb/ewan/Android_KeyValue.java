/*
 * Immutable key/value pair of strings that serves as the entry type of Android_C_Param.
 */
package com.valvadex.fsb.ewan;

/**
 * @Description :键值对
 * @Usage       :key 和value构成一个键值对
*/

public class Android_KeyValue {
	String key;
	String value;
	
	public String getKey() {
		return key;
	}
	
	/**
	 * Uses ':' as the separator, unlike the ',' and ';' that Android_C_Param writes.
	 */
	public String getMessage(){
		return this.key+":"+value;
	}
	public String getValue() {
		return value;
	}
	
	/**
	 * Stores both ints as decimal text, so (3, 7) gives key "3" and value "7".
	 */
	public Android_KeyValue(int _key,int _value){
		this.key=_key+"";
		this.value=_value+"";
	}
	
	public Android_KeyValue(String _key,String _value){
		this.key=_key;
		this.value=_value;
	}
	
	
}
