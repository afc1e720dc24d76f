/*
 * Shared string constants for charset names, HTTP method names and the MD5 algorithm name.
 */
package cn.mibetia.gamedatastatistics.api;

public class Constants {
	public static final String CHARSET_UTF8 = "UTF-8";

	public static final String CHARSET_GBK = "GBK";

	public static final String METHOD_GET = "get";
	
	public static final String METHOD_POST = "post";

	public static final String ALGORITHM_MD5 = "MD5";
}
