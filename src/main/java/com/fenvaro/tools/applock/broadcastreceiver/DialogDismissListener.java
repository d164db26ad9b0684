/*
 * Click listener for the dialog's negative button that does nothing, so tapping just closes the
 * dialog.
 */
package com.fenvaro.tools.applock.broadcastreceiver;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog1, int which) {

    }
}
