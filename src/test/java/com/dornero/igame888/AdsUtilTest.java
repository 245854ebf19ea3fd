/*
 * Drives AdsUtil's ad chain against the Unity, Facebook and Google ad stubs and compares the
 * statuses that reach showFullDelegate, as ShadowAdsUtil records them. Each test sets the stubs'
 * static switches before Casino888 starts, since its onCreate initializes ads. tearDown restores
 * the switches and clears the record so tests stay independent.
 */
package com.dornero.igame888;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dornero.util.AdsUtil;
import com.unity3d.ads.android.UnityAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilTest {

	@After
	public void tearDown() {
		UnityAds.sAvailable = true;
		UnityAds.sClosedEarly = false;
		com.facebook.ads.InterstitialAd.sAvailable = true;
		com.google.android.gms.ads.InterstitialAd.sAvailable = true;
		ShadowAdsUtil.statuses.clear();
	}

	/** Starts the game, shows an ad and returns the statuses that reached the game. */
	private List<Integer> statusesAfter(Runnable show) {
		Robolectric.buildActivity(Casino888.class).setup();
		show.run();
		// The Google ad stub answers loadAd through the main looper, so that answer arrives only
		// after this idle.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAdsUtil.statuses;
	}

	private List<Integer> showAdVideo(int type) {
		return statusesAfter(() -> AdsUtil.getInstance().showAdVideo(type));
	}

	@Test
	public void unityVideoWatchedToTheEndGives3() {
		assertEquals(Arrays.asList(3), showAdVideo(0));
	}

	@Test
	public void unityVideoClosedEarlyGives7() {
		UnityAds.sClosedEarly = true;
		assertEquals(Arrays.asList(7), showAdVideo(0));
	}

	@Test
	public void noUnityAdFallsToFacebook() {
		UnityAds.sAvailable = false;
		// With no Unity video, the statuses are 4 then 3, one call each.
		assertEquals(Arrays.asList(4, 3), showAdVideo(0));
	}

	@Test
	public void facebookFailingFallsToAdmob() {
		com.facebook.ads.InterstitialAd.sAvailable = false;
		// Type 1 starts at Facebook; once Facebook fails, the Google ad's close gives 3.
		assertEquals(Arrays.asList(3), showAdVideo(1));
	}

	@Test
	public void admobFailingGives2() {
		com.google.android.gms.ads.InterstitialAd.sAvailable = false;
		assertEquals(Arrays.asList(2), showAdVideo(2));
	}

	@Test
	public void facebookWithoutFallbackFailingGives2() {
		com.facebook.ads.InterstitialAd.sAvailable = false;
		assertEquals(Arrays.asList(2), statusesAfter(() -> AdsUtil.getInstance().showAdFacebook(false)));
	}
}
