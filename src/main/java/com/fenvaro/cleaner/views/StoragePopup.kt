/*
 * Centered XPopup that shows the storage-permission layout; cancel and authorize each call their
 * matching callback, if one is set, and then dismiss the popup.
 */
package com.fenvaro.cleaner.views

import android.content.Context
import android.view.View

import clean.phonecleaner.R

import com.lxj.xpopup.core.CenterPopupView

class StoragePopup(context: Context?) : CenterPopupView(context) {

    /**
     * Callbacks are looked up at tap time; a null one is skipped and the dialog still closes.
     */
    var onCancel: (() -> Unit)? = null
    var onAuthorize: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_storage_permission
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
