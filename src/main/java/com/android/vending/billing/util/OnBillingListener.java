/*
 * Callbacks through which MyBilling reports purchase results and restored stored purchases.
 */
package com.android.vending.billing.util;

import java.util.List;

public interface OnBillingListener {
	public void onPurchase(boolean sucess, ShopModel item);

	public void onLoadData(boolean sucess, List<ShopModel> items);
}
