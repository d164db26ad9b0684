package app.cleaner.misc

import com.fenvaro.cleaner.views.StoragePopup

class StoragePopupHideAction(
    val popup: StoragePopup,
    val onDismiss: () -> Unit
) : () -> Unit {

    /**
     * popup.dismiss() runs first, then the caller's onDismiss.
     */
    override fun invoke() {
        popup.dismiss()
        onDismiss()
    }
}
