/*
 * Robolectric tests of MyBilling through a real Casino888 and the IabHelper stub. Each test buys,
 * lets the store screen answer, then checks Casino888's log lines, the ShopModel, the list
 * PreferenceUtil saves and the purchases the stub still owns. setUp resets the stub's static sPays
 * and sOwned and the preferences before building the activity, because its onCreate starts
 * billing, which restores saved purchases.
 */
package com.android.vending.billing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dornero.igame888.Casino888;
import com.dornero.preference.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyBillingTest {
	private ActivityController<Casino888> controller;
	private PreferenceUtil preference;

	@Before
	public void setUp() {
		IabHelper.sPays = false;
		IabHelper.sOwned.clear();
		preference = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
		preference.clear();
		controller = Robolectric.buildActivity(Casino888.class).setup();
	}

	private ShopModel purchase(String sku, String transaction) {
		ShopModel item = new ShopModel();
		item.setSku(sku);
		item.setTransaction(transaction);
		// The store screen this starts stays pending until storeAnswers returns its result.
		MyBilling.getInstance().purchaseItem(item);
		return item;
	}

	/** The store screen that the purchase started closes, and its answer reaches the activity. */
	private void storeAnswers() {
		ShadowActivity activity = shadowOf(controller.get());
		ShadowActivity.IntentForResult store = activity.getNextStartedActivityForResult();
		assertEquals(IabHelper.ACTION_PURCHASE, store.intent.getAction());
		// The result goes through Casino888.onActivityResult to MyBilling; the stub ignores the
		// code and intent and pays only when sPays is set.
		activity.receiveResult(store.intent, Activity.RESULT_OK, new Intent());
	}

	/** What Casino888, the app's billing listener, was told. */
	private List<String> reported() {
		List<String> messages = new ArrayList<String>();
		// Log lines pile up through a test, so callers check them with contains.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Casino888"))
			messages.add(item.msg);
		return messages;
	}

	private void restart() {
		// Destroying runs MyBilling.onDestroy; the new activity sets billing up again and reloads
		// the saved list.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(Casino888.class).setup();
	}

	@Test
	public void unpaidPurchaseIsReportedFailed() {
		ShopModel item = purchase("gold", "t1");
		storeAnswers();
		assertTrue(reported().contains("onPurchase false gold"));
		assertFalse(reported().contains("onPurchase true gold"));
		assertEquals(1, item.getState());
		assertEquals("", preference.getListPuchase());
		assertTrue(IabHelper.sOwned.isEmpty());
	}

	@Test
	public void paidPurchaseIsSavedAndAnotherIsRefusedMeanwhile() {
		IabHelper.sPays = true;
		ShopModel item = purchase("gold", "t1");
		// Gold is still waiting for its store answer, so silver is refused at once.
		purchase("silver", "t2");
		assertTrue(reported().contains("onPurchase false silver"));
		storeAnswers();
		assertTrue(reported().contains("onPurchase true gold"));
		assertEquals(3, item.getState());
		assertEquals("gold", item.getPurchase().mSku);
		// The saved entry starts with transaction, sku and state, each ended by prefixmp;.
		assertTrue(preference.getListPuchase().startsWith("t1prefixmp;goldprefixmp;3prefixmp;"));
		assertEquals(1, IabHelper.sOwned.size());
	}

	@Test
	public void restartRestoresSavedPurchaseAndConsumesOwned() {
		IabHelper.sPays = true;
		purchase("gold", "t1");
		storeAnswers();
		restart();
		assertTrue(reported().contains("onLoadData true 1"));
		ShopModel restored = MyBilling.getInstance().getListItem().get(0);
		assertEquals("t1", restored.getTransaction());
		assertEquals("gold", restored.getSku());
		assertEquals(3, restored.getState());
		assertEquals("t1", restored.getPurchase().getDeveloperPayload());
		// The reload consumed the purchase the stub owned.
		assertTrue(IabHelper.sOwned.isEmpty());
	}

	@Test
	public void onUpdateSucceededConsumesAndForgetsOthersKeep() {
		IabHelper.sPays = true;
		purchase("gold", "t1");
		storeAnswers();
		MyBilling billing = MyBilling.getInstance();
		// Status 2 keeps the item and its owned purchase; status 1 then consumes it and removes it
		// from the list and the saved text.
		billing.onUpdate("t1", 2);
		assertEquals(1, billing.getListItem().size());
		assertEquals(1, IabHelper.sOwned.size());
		billing.onUpdate("t1", 1);
		assertTrue(billing.getListItem().isEmpty());
		assertTrue(IabHelper.sOwned.isEmpty());
		assertEquals("", preference.getListPuchase());
		controller.pause().stop().destroy();
		// After destroy, getInstance hands back a different MyBilling.
		assertNotSame(billing, MyBilling.getInstance());
	}

	@Test
	public void preferenceKeepsAndClearsThePurchaseList() {
		preference.setListPuchase("t1prefixmp;");
		assertEquals("t1prefixmp;", preference.getListPuchase());
		preference.clear();
		assertEquals("", preference.getListPuchase());
	}
}
