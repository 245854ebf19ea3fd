/*
 * onCreate records the activity in instance, then starts ads and billing, passing itself to
 * MyBilling.init. Activity results are offered to MyBilling first, and billing is released before
 * the base onDestroy runs. The callbacks only log under tag Casino888, and the tests read those
 * lines as the reported outcomes.
 */
package com.dornero.igame888;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.util.MyBilling;
import com.android.vending.billing.util.OnBillingListener;
import com.android.vending.billing.util.ShopModel;
import com.dornero.util.AdsUtil;
import com.dornero.widget.onClickOkMoreGame;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.List;

/**
 * The game's activity: the game itself runs natively on the engine; this side starts ads and
 * billing and reports their outcomes.
 */
public class Casino888 extends Cocos2dxActivity implements OnBillingListener, onClickOkMoreGame {
	static final String TAG = "Casino888";
	public static Casino888 instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stays set after onDestroy; only a later onCreate replaces it.
		instance = this;
		AdsUtil.getInstance().initAdUnity(this);
		// MyBilling sets its own public key.
		MyBilling.getInstance().init(this, null, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!MyBilling.getInstance().onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		MyBilling.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPurchase(boolean sucess, ShopModel item) {
		// MyBillingTest matches this exact text, such as onPurchase false gold.
		Log.d(TAG, "onPurchase " + sucess + " " + item.getSku());
	}

	@Override
	public void onLoadData(boolean sucess, List<ShopModel> items) {
		Log.d(TAG, "onLoadData " + sucess + " " + items.size());
	}

	@Override
	public void onclick(String link) {
		// The link is not checked; if no activity can open it, startActivity throws
		// ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
