/*
 * Stand-in for the bratavex ad SDK JavaScript bridge, which is not served here.
 * Only decodeString is kept, and it decodes nothing: it hands back its argument unchanged.
 */
package com.bratavex;

public class AdJSInterface {

	public static String decodeString(String s) {
		return s;
	}
}
