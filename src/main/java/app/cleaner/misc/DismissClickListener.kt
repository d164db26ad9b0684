package app.cleaner.misc

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog.
 */
object DismissClickListener : DialogInterface.OnClickListener {
    /**
     * Only dismisses the dialog; which button was pressed is ignored.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
