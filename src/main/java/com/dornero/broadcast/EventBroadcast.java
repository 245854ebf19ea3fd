/*
 * Posts a status-bar notification for any broadcast whose extras hold a string under
 * "CasinoNotifyMessage"; a missing intent, extras or message does nothing. The notification uses a
 * custom layout showing the launcher icon, app name and message, plays the default sound and
 * lights, and opens Casino888 when tapped.
 */
package com.dornero.broadcast;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.dornero.igame888.Casino888;
import com.studio.naga.casino.R;

public class EventBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null)
			return;
		Bundle b = intent.getExtras();
		if (b == null)
			return;

		String msg = b.getString("CasinoNotifyMessage");
		if (msg != null) {
			createNotify(context, msg);
		}
	}

	@SuppressLint("NewApi")
	private void createNotify(Context context, String message) {
		Intent it = new Intent(context, Casino888.class);
		// Tapping the notification starts the Casino888 activity through this pending intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, it,
				0);
		Notification notification = new Notification();
		notification.icon = R.mipmap.ic_launcher;
		notification.tickerText = context.getResources().getString(
				R.string.app_name);
		notification.when = System.currentTimeMillis();

		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.layout_custome_notify);
		contentView.setImageViewResource(R.id.noti_iv, R.mipmap.ic_launcher);
		contentView.setTextViewText(R.id.noti_title, context.getResources()
				.getString(R.string.app_name));
		contentView.setTextViewText(R.id.noti_content, message);
		notification.contentView = contentView;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// From Jelly Bean on, the expanded view reuses the same layout as the collapsed one.
			notification.bigContentView = contentView;
		}
		notification.contentIntent = contentIntent;
		// The id is the current time in seconds, so messages posted in different seconds stay
		// separate while two in the same second replace each other.
		int id = (int) (System.currentTimeMillis() / 1000);
		notification.flags |= Notification.FLAG_AUTO_CANCEL; // Clear
																// notification

		// default sound notification
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, notification);
	}

}
