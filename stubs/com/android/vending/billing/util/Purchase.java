/*
 * Stand-in for Google Play's in-app billing helper code (not available here): one purchase, kept
 * as its JSON text.
 */
package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only sku and payload; Google's Purchase also parses order id, token and purchase state.
 */
public class Purchase {
	public String mSku;
	String mDeveloperPayload;

	Purchase(String sku, String developerPayload) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	/** Reads back the text that toString wrote. */
	public Purchase(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		mSku = o.getString("productId");
		mDeveloperPayload = o.optString("developerPayload", null);
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public String toString() {
		try {
			return new JSONObject().put("productId", mSku)
					.put("developerPayload", mDeveloperPayload).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
