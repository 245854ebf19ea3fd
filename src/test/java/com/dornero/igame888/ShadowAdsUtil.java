/*
 * Robolectric shadow that replaces AdsUtil.showFullDelegate with a recorder, so statuses land in a
 * static list that AdsUtilTest reads and clears in tearDown.
 */
package com.dornero.igame888;

import com.dornero.util.AdsUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native game's side of AdsUtil.showFullDelegate: keeps each status it gets.
 */
@Implements(AdsUtil.class)
public class ShadowAdsUtil {
	static final List<Integer> statuses = new ArrayList<Integer>();

	@Implementation
	public void showFullDelegate(int status) {
		statuses.add(status);
	}
}
