/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived takes the
 * notification payload's body when there is one, otherwise the data payload's "message" entry, and
 * hands that text to sendNotification. sendNotification builds a notification titled with the app
 * name, with the default notification sound and expandable text, whose tap opens the Casino888
 * activity. Every notification is posted under the same id, so a new message replaces the one
 * still shown.
 */
package com.dornero.fcmservice;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dornero.igame888.Casino888;
import com.studio.naga.casino.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	// These are the system Notification support variables
	private NotificationManager mNotificationManager;

	NotificationCompat.Builder builder;
	public static final String TAG = "GCMNotificationFirebase";
	public static final int NOTIFICATION_ID = 1;
	public static String MESSAGE_KEY = "message";

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		RemoteMessage.Notification noti = remoteMessage.getNotification();
		if (noti != null) {
			sendNotification(noti.getBody());
		} else {
			// data message
			Map<String, String> data = remoteMessage.getData();
			// A null data map, or one without a "message" entry, posts nothing.
			if (data == null)
				return;
			String msg = data.get(MESSAGE_KEY);
			if (msg != null)
				sendNotification(msg);
		}
	}

	@SuppressLint("NewApi")
	private void sendNotification(String msg) {
		if (msg == null)
			return;
		Log.d(TAG, "Preparing to send notification...: " + msg);
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Request code 0 and flags 0 let every notification share one pending intent that opens
		// Casino888.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, Casino888.class), 0);

		String strAppName = getString(R.string.app_name);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this);
		mBuilder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(strAppName)
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setContentText(msg);

		mBuilder.setContentIntent(contentIntent);
		// The fixed id 1 makes this call replace any earlier notification from this service
		// instead of stacking a new one.
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
		Log.d(TAG, "Notification sent successfully.");
	}

}
