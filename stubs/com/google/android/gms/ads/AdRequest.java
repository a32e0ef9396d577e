/*
 * Stand-in for the AdMob ad request (Google Mobile Ads), which is not served here.
 * An empty value object built with new AdRequest.Builder().build(); it carries no targeting
 * and is never sent anywhere.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
