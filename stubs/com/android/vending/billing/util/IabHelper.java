/*
 * Stand-in for Google Play's in-app billing helper (the store is not available here). Setup always
 * succeeds; the purchase flow starts a store screen for result, and the activity hands its answer
 * back through handleActivityResult. The store answers unpaid unless a test sets sPays; a paid
 * purchase carries the sku and payload it was launched with and stays owned until consumed.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	static final int RESPONSE_USER_CANCELED = 1;
	static final int RESPONSE_ITEM_NOT_OWNED = 8;

	/** Set only by tests: whether the store takes payment. */
	static boolean sPays = false;
	/** Purchases the store holds for this user, across helpers, until consumed. */
	static final List<Purchase> sOwned = new ArrayList<Purchase>();

	int mRequestCode;
	String mSku;
	String mPayload;
	OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	/**
	 * Answers inside the call; Google's helper first binds the billing service and answers later.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK,
				"Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK,
				"Inventory refresh successful."), new Inventory(sOwned));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		mRequestCode = requestCode;
		mSku = sku;
		mPayload = extraData;
		mPurchaseListener = listener;
		act.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku), requestCode);
	}

	/**
	 * resultCode and data go unread; Google's helper takes the outcome and purchase from the
	 * returned intent and checks its signature.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode || mPurchaseListener == null)
			return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		if (!sPays) {
			listener.onIabPurchaseFinished(new IabResult(RESPONSE_USER_CANCELED,
					"Purchase not paid."), null);
			return true;
		}
		Purchase purchase = new Purchase(mSku, mPayload);
		sOwned.add(purchase);
		listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK,
				"Success"), purchase);
		return true;
	}

	/**
	 * Answers synchronously and matches by toString; Google's helper consumes by purchase token on
	 * a background thread.
	 */
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		boolean owned = false;
		for (Purchase p : sOwned) {
			if (p.toString().equals(purchase.toString())) {
				owned = sOwned.remove(p);
				break;
			}
		}
		listener.onConsumeFinished(purchase, owned ? new IabResult(
				IabResult.BILLING_RESPONSE_RESULT_OK, "Successful consume")
				: new IabResult(RESPONSE_ITEM_NOT_OWNED, "Item not owned"));
	}

	public void dispose() {
		mPurchaseListener = null;
	}
}
