/*
 * A null-safe emptiness check; whitespace-only strings count as non-empty.
 */
package cn.mibetia.gamedatastatistics.util;

public class StringUtils {
	/** null or "" */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
