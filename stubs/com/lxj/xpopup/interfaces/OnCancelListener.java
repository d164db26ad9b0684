// Stand-in for XPopup (com.lxj.xpopup, not served): the cancel callback.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
