// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (XPopup is not served): the popup options
// the app sets.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
}
