// Stand-in for XPopup (com.lxj.xpopup, not served): a popup's options.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
}
