/*
 * Recolors the dialog's positive button to a fixed color once the dialog is shown, when
 * AlertDialog has created its buttons and getButton no longer returns null.
 */
package promotion.dialog;

import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

public final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public ButtonColorOnShowListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#2C72FF"));
    }
}
