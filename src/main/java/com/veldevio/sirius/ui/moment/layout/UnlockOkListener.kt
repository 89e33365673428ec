/*
 * Starts a gift unlock on the given MomentUnlockLayout only when the selected tag is exactly "Ok".
 */
package com.veldevio.sirius.ui.moment.layout

import app.ui.tag.TagListener

class UnlockOkListener internal constructor(private val unlockLayout: MomentUnlockLayout) : TagListener {

    override fun onTagSelected(tag: String) {
        if (tag == "Ok") {
            unlockLayout.requestGiftUnlock()
        }
    }
}
