/*
 * Receiver whose onReceive ignores every broadcast it gets, whatever the action or extras.
 */
package com.fenvaro.tools.applock.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
    }

}
