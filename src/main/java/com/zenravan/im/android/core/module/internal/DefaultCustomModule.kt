package com.zenravan.im.android.core.module.internal

import com.zenravan.im.android.core.module.CustomModule

/**
 * Receives the app's own signals; apps subclass it to act on them.
 */
open class DefaultCustomModule : CustomModule {

    override fun onSignalReceived(typ: Int, body: String) {
    }

    override fun reset() {
    }
}
