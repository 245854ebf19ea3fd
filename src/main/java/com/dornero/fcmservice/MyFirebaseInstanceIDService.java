/*
 * Receives Firebase token refresh callbacks and only defers to the superclass.
 */
package com.dornero.fcmservice;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService{

	@Override
	public void onTokenRefresh() {
		super.onTokenRefresh();
	}


}
