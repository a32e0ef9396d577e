/*
 * Stand-in for the AdMob banner view (Google Mobile Ads), which is not served here.
 * A plain empty View that can be inflated from layout XML; loadAd does nothing and no ads are
 * ever requested or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Does nothing: no ad is loaded. */
	public void loadAd(AdRequest request) {
	}
}
