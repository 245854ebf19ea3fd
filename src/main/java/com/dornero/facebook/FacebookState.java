/*
 * Contract for a Facebook login handler: login and logout plus activity lifecycle hooks, which the
 * host activity forwards in order from its own matching callbacks.
 */
package com.dornero.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface FacebookState {
	public void login(Activity context);

	public void onCreate(Bundle savedInstanceState);

	public void onActivityResult(Activity context, int requestCode,
			int resultCode, Intent data);

	public void onStart();

	public void onStop();

	public void onSaveInstanceState(Bundle outState);

	public void logout();
}
