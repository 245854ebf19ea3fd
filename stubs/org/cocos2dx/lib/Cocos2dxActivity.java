/*
 * Stand-in for the Cocos2d-x engine's activity (the engine and its native game are not here).
 * The engine's GL thread is played by the main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
	private final Handler mGLThread = new Handler(Looper.getMainLooper());

	public void runOnGLThread(final Runnable pRunnable) {
		mGLThread.post(pRunnable);
	}
}
