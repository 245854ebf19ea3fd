/*
 * Single callback receiving a Facebook session, its new state and any exception.
 */
package com.dornero.facebook;

import com.facebook.Session;
import com.facebook.SessionState;

public interface FacebookStatusCallback {
	void call(Session session, SessionState state, Exception exception);
}
