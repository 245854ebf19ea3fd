/*
 * Shows full-screen ads through Unity Ads, Facebook Audience Network and AdMob, falls back from
 * one network to the next, and reports each outcome to native code. The singleton returned by
 * getInstance is also the Unity listener, so initAdUnity must run before Unity fetch results can
 * set statusUnityAds. showAdVideo picks the network to start with. Unity falls back to Facebook,
 * and with callbacks on, a Facebook error falls back to AdMob. Each outcome goes through
 * callbackStatus.
 */
package com.dornero.util;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dornero.igame888.Casino888;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

/**
 * Utility of Ads
 * */
public class AdsUtil implements IUnityAdsListener {
    private static AdsUtil instance = null;

    /**
     * Stays -1 until Unity reports a fetch; only 1 lets showUnityAds try Unity.
     */
    private int statusUnityAds = -1;// 1: ok, 2: error
    /**
     * Set by any completed video, skipped or not, and cleared in onHide.
     */
    private boolean isFinishVideo = false;

    private int indexClick = 0;

    public static AdsUtil getInstance() {
        if (instance == null) {
            instance = new AdsUtil();
        }
        return instance;
    }

    /**
     * Posting to Casino888's GL thread makes the native delegate run there rather than on the
     * thread that delivered the ad callback.
     */
    public void callbackStatus(final int status) {
        Casino888.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                showFullDelegate(status);
            }
        });
    }

    /* Show a video ad: 0 Unity, 1 Facebook, 2 AdMob */
    public void showAdVideo(int type) {
        // A type other than 0, 1 or 2 shows nothing and reports no status.
        if (type == 0) {
            showUnityAds();
        } else if (type == 1) {
            showAdFacebook(true);
        } else if (type == 2) {
            showAdmobStart(true);
        }
    }

    public void initAdUnity(Activity activity) {
        UnityAds.init(activity, "YOUR_UNITY_GAME_ID", this);
    }

    /**
     * Any status other than 1, including the initial -1, sends the request straight to Facebook.
     */
    private void showUnityAds() {
        if (statusUnityAds == 1) {
            if (UnityAds.canShowAds()) {
                UnityAds.show();
            } else {
                showAdFacebook(true);
            }

        } else {
            showAdFacebook(true);
        }
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onVideoCompleted(String placementId, boolean skipped) {
        isFinishVideo = true;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        // A hide after a completed video reports 3; a hide with no completion since the last hide
        // reports 7.
        if (isFinishVideo) {
            isFinishVideo = false;
            callbackStatus(3);
        } else {
            callbackStatus(7);
        }
    }

    @Override
    public void onFetchFailed() {
        statusUnityAds = 2;
    }

    @Override
    public void onFetchCompleted() {
        statusUnityAds = 1;
    }

    /* Ad of Facebook */
    public void showAdFacebook(final boolean isCallback) {
        // Each call creates and loads a new interstitial, which onAdLoaded shows once loading
        // finishes.
        final InterstitialAd interstitialAd = new InterstitialAd(
                Casino888.instance, "YOUR_FACEBOOK_PLACEMENT_ID");
        // Set the listener
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (isCallback) {
                    callbackStatus(3);
                }
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // With isCallback true the error falls through to AdMob, which then reports the
                // final status; otherwise 2 is reported at once.
                if (isCallback) {
                    showAdmobStart(isCallback);
                } else {
                    callbackStatus(2);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Status 4 is sent on every load, whatever isCallback is, before the ad is shown.
                callbackStatus(4);
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

        });
        interstitialAd.loadAd();
    }

    /**
     * Every caller passes true, so closing reports 3 and a load failure reports 2.
     */
    private void showAdmobStart(final boolean isCallback) {
        final com.google.android.gms.ads.InterstitialAd interstitialAdMob = new com.google.android.gms.ads.InterstitialAd(
                Casino888.instance);
        interstitialAdMob.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        interstitialAdMob.loadAd(new AdRequest.Builder().build());
        interstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (isCallback) {
                    callbackStatus(3);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAdMob.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (isCallback) {
                    callbackStatus(2);
                }
            }
        });
    }

    /**
     * Implemented in native code; it receives the codes 2, 3, 4 or 7 sent above.
     */
    public native void showFullDelegate(int status);
}
