/*
 * Robolectric tests of three notification paths: a broadcast to EventBroadcast, a push into
 * MyFirebaseMessagingService through the Firebase stubs, and the token service and GCM receiver.
 * The token service and GCM receiver must be registered in the manifest yet post nothing. Every
 * check reads the NotificationManager through posted().
 */
package com.dornero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dornero.broadcast.EventBroadcast;
import com.dornero.fcmservice.MyFirebaseInstanceIDService;
import com.dornero.fcmservice.MyFirebaseMessagingService;
import com.dornero.igame888.Casino888;
import com.dornero.igame888.gcm.GcmBroadcastReceiver;
import com.studio.naga.casino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private List<Notification> posted() {
		// Work posted to the main looper runs only when the looper is idled; without this, queued
		// notifications would be missed.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	private void assertOpensCasino888(PendingIntent intent) {
		// Reads the intent saved inside the PendingIntent, so the tap target is checked without
		// sending it.
		assertEquals(Casino888.class.getName(),
				shadowOf(intent).getSavedIntent().getComponent().getClassName());
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private void push(Intent intent) {
		// The stub's onStartCommand builds a RemoteMessage from the extras: gcm.notification.*
		// keys give the notification body, and other plain keys give the data.
		Robolectric.buildService(MyFirebaseMessagingService.class,
				intent.setAction("com.google.firebase.MESSAGING_EVENT")).create().startCommand(0, 1);
	}

	@Test
	public void broadcastWithMessagePostsCustomNotification() {
		app.sendBroadcast(new Intent(app, EventBroadcast.class)
				.putExtra("CasinoNotifyMessage", "Your daily bonus is ready"));
		List<Notification> notifications = posted();
		assertEquals(1, notifications.size());
		// contentView is a RemoteViews; applying it inflates real views whose title and text can
		// be read.
		View view = notifications.get(0).contentView.apply(app, null);
		assertEquals("Naga Casino", text(view, R.id.noti_title));
		assertEquals("Your daily bonus is ready", text(view, R.id.noti_content));
		assertOpensCasino888(notifications.get(0).contentIntent);
	}

	@Test
	public void broadcastWithoutMessagePostsNothing() {
		app.sendBroadcast(new Intent(app, EventBroadcast.class).putExtra("other", "x"));
		assertTrue(posted().isEmpty());
	}

	@Test
	public void pushShowsNotificationBodyElseDataMessage() {
		// With both a body and a message extra, the body is shown; with message alone, the data
		// text is shown.
		push(new Intent().putExtra("gcm.notification.body", "Tournament starts")
				.putExtra("message", "data text"));
		Notification notification = posted().get(0);
		assertEquals("Tournament starts", notification.extras.getString(Notification.EXTRA_TEXT));
		assertOpensCasino888(notification.contentIntent);
		push(new Intent().putExtra("message", "Free spins"));
		assertEquals("Free spins", posted().get(0).extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void pushWithNeitherShowsNothing() {
		// Neither a title without a body nor an unrelated extra alone may post anything.
		push(new Intent().putExtra("gcm.notification.title", "No body").putExtra("other", "x"));
		push(new Intent().putExtra("other", "x"));
		assertTrue(posted().isEmpty());
	}

	@Test
	public void tokenServiceAndGcmReceiverAreRegisteredAndPostNothing() {
		PackageManager pm = app.getPackageManager();
		// setPackage limits the lookup to this app, so its manifest entries are what is matched.
		Intent token = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("message", "x");
		assertEquals(MyFirebaseInstanceIDService.class.getName(),
				pm.queryIntentServices(token, 0).get(0).serviceInfo.name);
		assertEquals(GcmBroadcastReceiver.class.getName(),
				pm.queryBroadcastReceivers(gcm, 0).get(0).activityInfo.name);
		Robolectric.buildService(MyFirebaseInstanceIDService.class, token).create().startCommand(0, 1);
		app.sendBroadcast(gcm);
		assertTrue(posted().isEmpty());
	}
}
