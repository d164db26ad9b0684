package app.cleaner.misc

import com.fenvaro.cleaner.views.StoragePopup

class StoragePopupHideAction(
    val popup: StoragePopup,
    val onDismiss: () -> Unit
) : () -> Unit {

    /**
     * popup.w() runs first, then the caller's onDismiss.
     */
    override fun invoke() {
        popup.w()
        onDismiss()
    }
}
