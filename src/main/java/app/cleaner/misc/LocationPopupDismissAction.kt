package app.cleaner.misc

import com.fenvaro.cleaner.views.LocationPopup

class LocationPopupDismissAction(
    val popup: LocationPopup,
    val onDismiss: () -> Unit
) : () -> Unit {
    /**
     * popup.w() runs before onDismiss, so the callback sees the popup already handled.
     */
    override fun invoke() {
        popup.w()
        onDismiss()
    }
}
