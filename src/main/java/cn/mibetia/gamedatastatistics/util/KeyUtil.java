/*
 * Signing and key helpers of the stats protocol: the request sign is a lowercase hex MD5, and the
 * key that decrypts the init reply is derived from the game's sign key.
 */
package cn.mibetia.gamedatastatistics.util;

import cn.mibetia.gamedatastatistics.api.Constants;

import java.security.MessageDigest;

public class KeyUtil {

	public static String digest(String text) {
		try {
			byte[] hash = MessageDigest.getInstance(Constants.ALGORITHM_MD5)
					.digest(text.getBytes(Constants.CHARSET_UTF8));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The CipherUtil key for the init reply, made from the game's sign key. */
	public static String deriveKey(String signKey) {
		return digest("init" + signKey);
	}
}
