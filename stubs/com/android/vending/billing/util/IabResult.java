/*
 * Stand-in for Google Play's in-app billing helper code (not available here): the outcome of a
 * billing call.
 */
package com.android.vending.billing.util;

public class IabResult {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;

	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
