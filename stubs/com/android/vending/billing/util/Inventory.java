/*
 * Stand-in for Google Play's in-app billing helper code (not available here): the purchases the
 * store held when the inventory was queried.
 */
package com.android.vending.billing.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	List<Purchase> mPurchases;

	Inventory(List<Purchase> purchases) {
		mPurchases = new ArrayList<Purchase>(purchases);
	}

	public List<Purchase> getAllPurchases() {
		return mPurchases;
	}
}
