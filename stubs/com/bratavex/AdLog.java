/*
 * Stand-in for the bratavex ad SDK logger, which is not served here.
 * d simply passes the message on to android.util.Log.d.
 */
package com.bratavex;

import android.util.Log;

public class AdLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
