// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums), which the registry here doesn't serve.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** The popup slides in from the top edge. */
    TranslateFromTop
}
