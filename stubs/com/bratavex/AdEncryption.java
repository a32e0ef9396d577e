/*
 * Stand-in for the bratavex ad SDK string decoder, which is not served here.
 * decodeString decodes nothing: it hands back its argument unchanged.
 */
package com.bratavex;

public class AdEncryption {

	public static String decodeString(String s) {
		return s;
	}
}
