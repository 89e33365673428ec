package com.veldevio.sirius.ui.moment.layout

import callback.TagListener

class UnlockOkListener internal constructor(private val unlockLayout: MomentUnlockLayout) : TagListener {

    override fun onTag(tag: String) {
        // Only the "Ok" tag starts the gift unlock; other tags are ignored.
        if (tag == "Ok") {
            unlockLayout.requestGiftUnlock()
        }
    }
}
