/*
 * Stand-in for the bratavex ad SDK listener, which is not served here.
 * Only the callbacks the app implements; the stand-in AdController never calls them.
 */
package com.bratavex;

public interface AdListener {
	void onAdClosed();
	void onAdClicked();
	void onAdFailed();
	void onAdLoaded();
	void onAdProgress();
	void onAdCompleted();
	void onAdPaused();
	void onAdResumed();
	void onAdCached();
	void onAdAlreadyCompleted();
}
