/*
 * Recolours both buttons of an AlertDialog with the primary colour once the dialog appears, for
 * dialogs that register this listener.
 */
package app.cleaner.misc

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import clean.phonecleaner.R

class PermissionDialogShowListener(val context: Context) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Buttons exist only after the dialog is shown, so the colouring happens here and not when
        // it is built.
        val alertDialog = dialog as AlertDialog
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(context.resources.getColor(R.color.colorPrimary))
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(context.resources.getColor(R.color.colorPrimary))
    }
}
