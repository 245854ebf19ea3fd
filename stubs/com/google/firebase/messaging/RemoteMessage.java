/*
 * Stand-in for Firebase Cloud Messaging (a push service, not available here): a push message read
 * from the extras of the intent that delivers it. Extras named gcm.notification.* make the
 * notification payload; the other extras, but for the gcm. and google. ones, are the data.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
	static final String NOTIFICATION_PREFIX = "gcm.notification.";

	private final Bundle mExtras;

	public RemoteMessage(Bundle extras) {
		mExtras = extras;
	}

	public Notification getNotification() {
		for (String key : mExtras.keySet()) {
			if (key.startsWith(NOTIFICATION_PREFIX))
				return new Notification(mExtras);
		}
		return null;
	}

	public Map<String, String> getData() {
		Map<String, String> data = new HashMap<String, String>();
		for (String key : mExtras.keySet()) {
			Object value = mExtras.get(key);
			// Keeps from, collapse_key and message_type; Firebase's getData drops them.
			if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google."))
				data.put(key, (String) value);
		}
		return data;
	}

	public static class Notification {
		private final String mBody;

		Notification(Bundle extras) {
			mBody = extras.getString(NOTIFICATION_PREFIX + "body");
		}

		public String getBody() {
			return mBody;
		}
	}
}
