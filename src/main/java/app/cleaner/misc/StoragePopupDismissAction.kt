package app.cleaner.misc

import app.cleaner.ui.NoOpBlock
import com.fenvaro.cleaner.views.StoragePopup

class StoragePopupDismissAction(val popup: StoragePopup) : () -> Unit {

    /**
     * Always NoOpBlock. Callers cannot supply their own callback.
     */
    val onDismiss: () -> Unit = NoOpBlock

    override fun invoke() {
        popup.w()
        onDismiss()
    }
}
