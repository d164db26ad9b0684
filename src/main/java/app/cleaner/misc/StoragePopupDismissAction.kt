package app.cleaner.misc

import app.cleaner.ui.EmptyBlock
import com.fenvaro.cleaner.views.StoragePopup

class StoragePopupDismissAction(val popup: StoragePopup) : () -> Unit {

    /**
     * Always EmptyBlock. Callers cannot supply their own callback.
     */
    val onDismiss: () -> Unit = EmptyBlock

    override fun invoke() {
        popup.dismiss()
        onDismiss()
    }
}
