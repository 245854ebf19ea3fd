/*
 * Stand-in for Google Mobile Ads (an ad service, not available here). It has an ad to give unless
 * a test clears sAvailable; loadAd answers later on the main looper, and show ends when the
 * viewer closes the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	public static boolean sAvailable = true;

	private AdListener mListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (sAvailable) {
					mListener.onAdLoaded();
				} else {
					mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	/**
	 * Closes at once, loaded or not; Google Mobile Ads only shows a loaded ad.
	 */
	public void show() {
		mListener.onAdClosed();
	}
}
