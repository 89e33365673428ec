package com.zenravan.im.android.ui.provider.msg.proccessor

import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

/**
 * Text messages: stored and shown as they come.
 */
open class IMTextMsgProcessor : IMBaseMsgProcessor() {

    override fun messageType(): Int = MsgType.Text.value
}
