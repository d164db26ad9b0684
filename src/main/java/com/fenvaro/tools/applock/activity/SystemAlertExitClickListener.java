/*
 * Negative-button listener for the overlay-permission dialog; its click adds nothing beyond the
 * dialog's own dismissal.
 */
package com.fenvaro.tools.applock.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public final class SystemAlertExitClickListener implements OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
