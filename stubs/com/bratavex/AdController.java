/*
 * Stand-in for the bratavex ad SDK controller, which is not served here.
 * It serves no ads: loadAd, loadAdToCache and destroyAd do nothing and never call the
 * listener, so the app's ad refresh cycle never restarts itself.
 */
package com.bratavex;

import android.app.Activity;

public class AdController {

	public AdController(Activity activity, String sectionId, AdListener listener) {
	}

	/** Does nothing: no ad is shown. */
	public void loadAd() {
	}

	/** Does nothing: no ad is fetched or cached. */
	public void loadAdToCache() {
	}

	/** Does nothing: there is never an ad to remove. */
	public void destroyAd() {
	}

	/** Result of an AdAudioTask download; ignored, no audio ad is played. */
	public void audioAdRetrieved(int result) {
	}
}
