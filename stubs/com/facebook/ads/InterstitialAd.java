/*
 * Stand-in for Facebook Audience Network (an ad service, not available here). It has an ad to
 * give unless a test clears sAvailable; show displays it and the viewer dismisses it.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	public static boolean sAvailable = true;

	private InterstitialAdListener mListener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		mListener = listener;
	}

	/**
	 * Answers at once inside loadAd; Audience Network answers later, after fetching.
	 */
	public void loadAd() {
		if (sAvailable) {
			mListener.onAdLoaded(this);
		} else {
			mListener.onError(this, new AdError());
		}
	}

	public boolean show() {
		mListener.onInterstitialDisplayed(this);
		mListener.onInterstitialDismissed(this);
		return true;
	}
}
