/*
 * Resolves the launcher activity from the manifest instead of naming it, runs it through setup,
 * then prints and asserts what came up. The printed lines are only informational; the three
 * assertions decide pass or fail.
 */
package com.dornero.igame888;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.vending.billing.util.MyBilling;
import com.dornero.igame888.application.PlacePickerApplication;
import com.unity3d.ads.android.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would, and prints what came up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsCasino888WithBillingAndAds() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Null when the manifest declares no launcher activity, and the next line would then throw
		// NullPointerException.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
				launcher).setup().get();

		System.out.println("Application: " + app.getClass().getName());
		System.out.println("Started: " + activity.getClass().getName());
		System.out.println("Billing set up: " + MyBilling.getInstance().isIsInit());
		System.out.println("Unity ad fetched: " + UnityAds.canShowAds());
		assertTrue(app instanceof PlacePickerApplication);
		// Casino888.onCreate stores itself in instance, so this ties the launcher activity to
		// Casino888.
		assertSame(activity, Casino888.instance);
		assertTrue(MyBilling.getInstance().isIsInit());
	}
}
