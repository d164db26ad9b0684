/*
 * Hooks the update action onto the positive button once the dialog is shown, because AlertDialog
 * creates its buttons only at show time. Setting the button's own click listener replaces the
 * dialog's built-in handler, so a tap no longer dismisses the dialog unless UpdateClickListener
 * dismisses it.
 */
package promotion.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import net.fenvaro.android.xmlparser.update.UpdateResult;

public final class UpdateDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final UpdateResult updateResult;
    public final Activity activity;

    public UpdateDialogShowListener(AlertDialog dialog, UpdateResult updateResult, Activity activity) {
        this.dialog = dialog;
        this.updateResult = updateResult;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new UpdateClickListener(
                updateResult, activity, dialog));
    }
}
