/*
 * Tests DialogMoreGame.showDialog on a real Casino888, which also serves as the link callback.
 * Each test shows the popup, takes the newest dialog from ShadowDialog and clicks its views.
 * Covered: the prompt text, yes opening the link, backdrop taps doing nothing, close dismissing
 * without navigating, and a second popup replacing the first.
 */
package com.dornero.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dornero.igame888.Casino888;
import com.studio.naga.casino.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogMoreGameTest {
	static final String LINK = "market://details?id=com.example.slots";
	private Casino888 activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Casino888.class).setup().get();
	}

	private Dialog show(String name) {
		DialogMoreGame.showDialog(activity, name, LINK, activity);
		// Returns the dialog shown most recently, which is the one just opened.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void showsTheGameName() {
		Dialog dialog = show("Lucky Slots");
		TextView text = (TextView) dialog.findViewById(R.id.tv_other);
		assertEquals("Do you want to download Lucky Slots?", text.getText().toString());
		assertTrue(DialogMoreGame.isProgressShowing());
	}

	@Test
	public void yesOpensTheLinkAndCloses() {
		Dialog dialog = show("Lucky Slots");
		dialog.findViewById(R.id.bt_yes).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Casino888.onclick puts the link, parsed unchanged, into the view intent's data.
		assertEquals(Uri.parse(LINK), view.getData());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backdropDoesNothingAndCloseCloses() {
		Dialog dialog = show("Lucky Slots");
		dialog.findViewById(R.id.bg_popup).performClick();
		// The backdrop swallows the tap; only bt_close dismisses the popup.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.bt_close).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(DialogMoreGame.isProgressShowing());
		// No intent was started, so closing never reaches the link callback.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aNewPopupReplacesTheOpenOne() {
		Dialog first = show("Lucky Slots");
		Dialog second = show("Poker");
		assertFalse(first.isShowing());
		assertTrue(second.isShowing());
		assertEquals("Do you want to download Poker?",
				((TextView) second.findViewById(R.id.tv_other)).getText().toString());
	}
}
