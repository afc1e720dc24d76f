/*
 * String key/value store that turns its entries into one flat text of the form "key,value;" and
 * parses such text back. Entries sit in a HashMap keyed by their key, so putting the same key
 * again replaces the older entry. check() builds the text and keeps it in str, and getStr returns
 * whatever the last check() left there.
 */
package com.valvadex.fsb.ewan;

import java.util.HashMap;
import java.util.Iterator;

public class Android_C_Param {
	public static char id_key_value_spead=',';
	public static char id_spead=';';
	HashMap<String, Android_KeyValue> map=new HashMap<String, Android_KeyValue>();
	String str="";
	
	public void putValue(String key,String value){
		this.map.put(key,new Android_KeyValue(key, value));
	}
	
	/**
	 * The int is turned into its decimal text, so getValue(5) looks up the key "5". A missing key
	 * gives "".
	 */
	public String getValue(int key){
		return getValue(key+"");
	}
	
	public String getValue(String key){
		Android_KeyValue kv=map.get(key);
		return kv==null?"":kv.getValue();
	}	
	
	/**
	 * Returns 0 both for a missing key and for text that does not parse, for example "abc", so a
	 * stored 0 cannot be told apart from a failure.
	 */
	public int getValueOfInt(String key){
		int i=0;
		try {
		Android_KeyValue kv=map.get(key);
		i=kv==null?0:Integer.parseInt(kv.getValue());
		} catch (Exception e) {
		}
		return i;
	}	
	
	public float getValueOfFloat(String key){
		float f=0;
		try {
		Android_KeyValue kv=map.get(key);
		f=kv==null?0:Float.parseFloat(kv.getValue());
		} catch (Exception e) {
		}
		return f;
	}  
	
	/**
	 * Entries come out in HashMap order, not insertion order. For example the pairs a=1 and b=2
	 * give "a,1;b,2;" or "b,2;a,1;".
	 */
	public String check(){	
		str="";
		Iterator<Android_KeyValue> iterator=map.values().iterator();
		while(iterator.hasNext()){
			Android_KeyValue kv=iterator.next();
			str+=checkKeyValue(kv);
		}
		
		return str;
	}
	
	public static String checkKeyValue(Android_KeyValue kv){
		return checkKeyValue(kv.getKey(),kv.getValue());
	}	
	
	public static String checkKeyValue(String key ,String value){
		return key+id_key_value_spead+value+id_spead;
	}	
	
	/**
	 * Replaces all entries. A segment must split into exactly two parts: "a,1,2" and "a," both
	 * fail (the trailing empty part is dropped), so they are logged and skipped. Keys or values
	 * that contain ',' or ';' therefore cannot survive a round trip.
	 */
	public  void  checkToKeyValue(String keyValues){
		map.clear();
	 	String keyvalue_strs[]=keyValues.split(id_spead+"");
		for(int i=0;i<keyvalue_strs.length;i++){
		String temp_str=keyvalue_strs[i];
		 String key_value[]=temp_str.split(id_key_value_spead+"");
		 if(key_value.length!=2){
		 	System.out.println("解析出错"+temp_str); 
		 	continue;
		 }		 
		 map.put(key_value[0] ,new Android_KeyValue(key_value[0],key_value[1]));
		}
	}
	
	/**
	 * Calls check() first, so str is rebuilt before it is printed.
	 */
	public void pringMessage(){
		StringBuffer sb=new StringBuffer();
		this.check();
		sb.append(str);
		System.out.println(sb.toString());
	}
	
	
	public void clear(){
		map.clear();
	}	
	
	public String getStr(){
		return this.str;
	}
	 
}
