/*
 * Stand-in for the Unity Ads SDK (an ad service, not available here). It has a video to give
 * unless a test clears sAvailable; a test sets sClosedEarly for a viewer who closes it early.
 */
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
	public static boolean sAvailable = true;
	public static boolean sClosedEarly = false;

	private static IUnityAdsListener sListener;

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		sListener = listener;
		if (sAvailable) {
			listener.onFetchCompleted();
		} else {
			listener.onFetchFailed();
		}
	}

	public static boolean canShowAds() {
		return sAvailable;
	}

	/**
	 * Fires all callbacks inside show; the Unity SDK calls them later, during playback.
	 */
	public static boolean show() {
		if (!canShowAds())
			return false;
		sListener.onShow();
		sListener.onVideoStarted();
		if (!sClosedEarly)
			sListener.onVideoCompleted("video", false);
		sListener.onHide();
		return true;
	}
}
