/*
 * Handles a dialog button by running the callback first and then dismissing the dialog, so the
 * callback acts while the dialog is still showing; the button index is ignored.
 */
package promotion.dialog;

import android.content.DialogInterface;

import listener.DialogActionCallback;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final DialogActionCallback callback;

    public DismissClickListener(DialogActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        callback.onAction();
        dialogInterface.dismiss();
    }
}
