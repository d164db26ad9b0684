/*
 * Shows the dialog_location_permission layout in a centered XPopup with two buttons, and each
 * button runs its own optional callback before closing the popup.
 */
package com.fenvaro.cleaner.views

import android.content.Context
import android.view.View

import clean.phonecleaner.R

import com.lxj.xpopup.core.CenterPopupView

class LocationPopup(context: Context?) : CenterPopupView(context) {

    /**
     * Both callbacks are read only when a button is tapped, so they may be set any time before
     * then; when left null, the button just dismisses.
     */
    var onCancel : (() -> Unit)? = null
    var onAuthorize : (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_location_permission
    }

    override fun onCreate() {
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            onCancel?.invoke();
            dismiss()
        }
        findViewById<View>(R.id.tv_authorization).setOnClickListener {
            onAuthorize?.invoke();
            dismiss()
        }
    }

}
