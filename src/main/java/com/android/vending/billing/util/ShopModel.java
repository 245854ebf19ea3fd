/*
 * Mutable holder: the caller sets sku and transaction before MyBilling.purchaseItem, and billing
 * later fills state and purchase. Unset fields stay null or 0.
 */
package com.android.vending.billing.util;

/**
 * One shop item: its store sku, the game's transaction id, its state and the store purchase.
 */
public class ShopModel {
	private String sku;
	private String transaction;
	/**
	 * MyBillingTest expects 1 after an unpaid purchase and 3 once paid.
	 */
	private int state;
	private Purchase purchase;

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getTransaction() {
		return transaction;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Purchase getPurchase() {
		return purchase;
	}

	public void setPurchase(Purchase purchase) {
		this.purchase = purchase;
	}
}
