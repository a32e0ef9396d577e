/*
 * Declares the callbacks for audio ad events, from caching and loading through progress, clicks
 * and closing.
 */
package com.bratavex;

public interface AdAudioListener {
    void onAdCached();
    void onAdFailed();
    void onAdLoaded();
    void onAdFinished();
    void onAdClicked();
    void onAdClosed();
    void onAdProgress();
}
