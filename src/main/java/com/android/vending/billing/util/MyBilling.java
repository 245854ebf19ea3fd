/*
 * Runs in-app purchases through a single shared IabHelper and keeps bought items in preferences
 * until they are consumed. init must come first: it builds the helper and starts setup
 * asynchronously, and only a successful setup sets mIsInit, restores the stored list through
 * loadData and queries inventory, whose listener consumes every owned purchase. purchaseItem
 * launches the purchase flow with the item's transaction as developer payload, and the host
 * activity must pass its results to onActivityResult so the helper can reach
 * mPurchaseFinishedListener. A verified purchase is saved with state 3 and reported; onUpdate with
 * State_SUCCESS later removes and consumes it.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dornero.preference.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBilling {
	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;
	static final String TAG = "MyBilling";
	/**
	 * State codes kept on ShopModel: an item is marked 1 just before its flow launches, a verified
	 * purchase becomes 3, and onUpdate acts only when given 1.
	 */
	static final int State_SUCCESS = 1;
	static final int State_FAILD = 2;
	// The helper object
	IabHelper mHelper;
	/**
	 * Cleared by onDestroy, so the next getInstance call builds a fresh, uninitialized object.
	 */
	private static MyBilling mInstance = null;
	Activity mContext;
	/**
	 * Becomes true only inside the setup callback, after setup succeeded and the helper still
	 * exists.
	 */
	private boolean mIsInit = false;
	public String errMessage = "";
	private List<ShopModel> mListItem;
	/**
	 * True from launching a purchase flow until its finish callback; while set, new purchase
	 * requests are answered with onPurchase(false) and nothing launches.
	 */
	private boolean mIsProcess = false;
	private ShopModel mItemPurchse;// current purchse
	/**
	 * The transaction string sent as developer payload, kept so the returned purchase can be
	 * matched against it.
	 */
	private String mPayload = "";
	private OnBillingListener mOnBillingListener;
	private PreferenceUtil mPreference;

	private MyBilling() {
		mIsInit = false;
		mIsProcess = false;
	}

	public static MyBilling getInstance() {
		if (mInstance == null) {
			mInstance = new MyBilling();
		}
		return mInstance;
	}

	public boolean isProcess() {
		return mIsProcess;
	}

	/**
	 * Resets all flags and the in-memory list; mIsInit stays false until the asynchronous setup
	 * reports back, so callers can poll isIsInit.
	 */
	public void init(Activity mAct, String base64EncodedPublicKey,
			OnBillingListener listener) {
		mContext = mAct;
		mIsInit = false;
		mIsProcess = false;
		mOnBillingListener = listener;
		mListItem = new ArrayList<ShopModel>();
		mPreference = PreferenceUtil.getInstance(mContext);
		/* base64EncodedPublicKey should be YOUR APPLICATION's PUBLIC KEY */

		base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		mHelper = new IabHelper(mContext, base64EncodedPublicKey);
		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Keeps the failure text for callers to read; no listener callback is made for
					// a failed setup.
					errMessage = result.toString();
					// Oh noes, there was a problem.
					mIsInit = false;
					return;
				} else {
					// Hooray, IAB is fully set up. Now, let's get an inventory
					// of stuff we own.
					if (mHelper == null) {
						mIsInit = false;
					} else {
						mIsInit = true;
						mIsProcess = false;
						// Restores and reports the stored list before the inventory query starts,
						// so onLoadData fires ahead of any consumption.
						loadData();
						Log.d(TAG, "Setup successful. Querying inventory.");
						mHelper.queryInventoryAsync(mGotInventoryListener);
					}
				}
			}
		});
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		boolean bHandled = false;
		// Returns false when the helper is gone, for example after onDestroy, or when the helper
		// did not take the result.
		if (mHelper == null)
			mIsInit = false;
		else
			bHandled = mHelper
					.handleActivityResult(requestCode, resultCode, data);
		return bHandled;

	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				Log.d(TAG, "Failed to query inventory: " + result);
				return;
			} else {
				Log.d(TAG, "Query inventory was successful.");
				// Every owned purchase is sent for consumption; the outcome is only logged by
				// mConsumeFinishedListener.
				for (int i = 0; i < inventory.getAllPurchases().size(); i++) {
					Log.d(TAG,
							"Consuming "
									+ inventory.getAllPurchases().get(i).mSku);
					mHelper.consumeAsync(inventory.getAllPurchases().get(i),
							mConsumeFinishedListener);
				}
			}

			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	/**
	 * True only when the purchase carries exactly the payload stored at launch: launching with
	 * "abc" and getting back "abc" passes, while a null payload fails because equals(null) is
	 * false.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		if (mPayload.equals(payload)) {
			return true;
		} else {
			return false;
		}
	}

	public void purchaseItem(ShopModel item) {
		Log.d(TAG, "purcahse");
		// avoid cling
		if (mIsProcess) {
			if (mOnBillingListener != null) {
				mOnBillingListener.onPurchase(false, item);
			}

		} else {
			mItemPurchse = item;
			item.setState(State_SUCCESS);
			// The current item is recorded before launching so the finish callback knows which
			// ShopModel to update.
			purchaseItem(item.getSku(), item.getTransaction());
		}

	}

	private void purchaseItem(String sku, String md5Transaction) {
		Log.d(TAG, "purcahse");
		// avoid cling
		if (mIsProcess) {
			if (mOnBillingListener != null) {
				mOnBillingListener.onPurchase(false, mItemPurchse);
			}

		} else {
			// Set before launching so verifyDeveloperPayload compares against this same string
			// when the flow finishes.
			mPayload = md5Transaction;
			mHelper.launchPurchaseFlow(mContext, sku, RC_REQUEST,
					mPurchaseFinishedListener, md5Transaction);

			mIsProcess = true;
		}
	}

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d("My Purchase", "mPurchaseFinishedListener");
			if (mHelper == null) {
				if (mOnBillingListener != null) {
					mOnBillingListener.onPurchase(false, mItemPurchse);
				}
			} else if (result.isFailure()) {
				if (mOnBillingListener != null) {
					mOnBillingListener.onPurchase(false, mItemPurchse);
				}
			} else if (verifyDeveloperPayload(purchase)) {
				mItemPurchse.setPurchase(purchase);
				mItemPurchse.setState(3);
				mListItem.add(mItemPurchse);
				saveData();
				if (mOnBillingListener != null) {
					mOnBillingListener.onPurchase(true, mItemPurchse);
				}
			}
			// Cleared on every outcome so the next purchaseItem call is not rejected.
			mIsProcess = false;
		}
	};
	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			if (mHelper == null)
				return;

			if (result.isSuccess()) {
				Log.d(TAG, "Consumption successful. Provisioning.");
			} else {
				Log.d(TAG, "Error while consuming: " + result);
			}
			Log.d(TAG, "End consumption flow.");
		}
	};


	/**
	 * Disposes the helper and empties the in-memory list without touching the saved preference
	 * data; if init never ran, mListItem is null and the thrown exception is caught and printed.
	 */
	public void onDestroy() {
		try {
			if (mHelper != null) {
				mHelper.dispose();
				mHelper = null;
			}
			mListItem.clear();
			mContext = null;
			mPurchaseFinishedListener = null;
			mInstance = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Appended after every field, so each stored item yields four tokens in order.
	 */
	private String prefix = "prefixmp;";

	/**
	 * One item with transaction "t1", sku "s1" and state 3 is stored as
	 * "t1prefixmp;s1prefixmp;3prefixmp;" followed by the purchase text and a final "prefixmp;"; an
	 * empty list stores an empty string.
	 */
	void saveData() {
		String data = "";
		for (int i = 0; i < mListItem.size(); i++) {
			data = data + mListItem.get(i).getTransaction() + prefix;
			data = data + mListItem.get(i).getSku() + prefix;
			data = data + mListItem.get(i).getState() + prefix;
			data = data + mListItem.get(i).getPurchase().toString() + prefix;
		}
		mPreference.setListPuchase(data);
	}

	void loadData() {
		try {
			mListItem.clear();
			String ldata;
			ldata = mPreference.getListPuchase();
			// String.split drops trailing empty tokens, so the separator after the last field
			// leaves exactly four tokens per item; an empty stored string gives one empty token,
			// fails the length check and loads nothing.
			String[] arr = ldata.split(prefix);
			// Each stored item is four fields: transaction, sku, state, purchase
			if (arr != null && arr.length % 4 == 0) {
				int i = 0;
				while (i < arr.length) {
					String id = arr[i++];
					String idItm = arr[i++];
					// A state that is not a number throws here; the catch below prints it, and
					// onLoadData is then never called.
					int state = Integer.parseInt(arr[i++]);
					ShopModel s = new ShopModel();
					s.setTransaction(id);
					s.setSku(idItm);
					s.setState(state);
					// Rebuilds the purchase from the text saveData wrote with toString.
					s.setPurchase(new Purchase(arr[i++]));
					mListItem.add(s);
				}
			}
			if (mOnBillingListener != null) {
				mOnBillingListener.onLoadData(true, mListItem);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public boolean isIsInit() {
		return mIsInit;
	}

	/**
	 * Returns the same list this class adds to and removes from, not a copy.
	 */
	public List<ShopModel> getListItem() {
		return this.mListItem;
	}

	/* Consumes and forgets the stored purchase of a succeeded transaction */
	public void onUpdate(String trans, int newState) {
		// Any other state, or a transaction with no stored match, changes nothing; a match is
		// dropped from the list, consumed, and the shortened list is saved.
		if (newState == State_SUCCESS) {
			ShopModel del = null;
			List<ShopModel> l = MyBilling.getInstance().getListItem();
			for (ShopModel shopModel : l) {
				if (shopModel.getTransaction().equals(trans)) {
					del = shopModel;
					break;
				}
			}
			if (del != null) {
				mListItem.remove(del);
				mHelper.consumeAsync(del.getPurchase(), mConsumeFinishedListener);
				saveData();
				mItemPurchse = null;
			}
		}
	}
}
