package com.obvizo.v2.core.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes of strings (UTF-8 bytes), as lowercase hex.
 */
public abstract class CryptoHelper {

	public static String toSHA1(String text) {
		return digest("SHA-1", text);
	}

	public static String md5(String text) {
		return digest("MD5", text);
	}

	/**
	 * Same as md5.
	 */
	public static String toMD5(String text) {
		return md5(text);
	}

	private static String digest(String algorithm, String text) {
		try {
			byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(hash.length * 2);
			for (byte b : hash)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// SHA-1 and MD5 are provided by every Java and Android runtime.
			throw new IllegalStateException(e);
		}
	}
}
