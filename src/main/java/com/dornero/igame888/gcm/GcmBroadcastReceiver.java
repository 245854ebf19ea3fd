/*
 * Declares a wakeful broadcast receiver whose onReceive ignores the delivered context and intent.
 */
package com.dornero.igame888.gcm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
