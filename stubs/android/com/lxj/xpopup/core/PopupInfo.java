// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core), which the registry here doesn't serve: how a popup behaves.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** When true, touches outside the popup's content reach the screen below it. */
    public boolean isClickThrough = false;
    public PopupAnimation popupAnimation = null;
}
