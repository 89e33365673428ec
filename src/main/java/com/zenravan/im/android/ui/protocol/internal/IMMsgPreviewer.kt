package com.zenravan.im.android.ui.protocol.internal

import android.view.View
import com.zenravan.im.android.core.db.entity.Message

/**
 * Opens the media of a chat's messages in the previewer, starting at one of them.
 */
interface IMMsgPreviewer {

    fun previewMessage(msg: Message, position: Int, originView: View)
}
