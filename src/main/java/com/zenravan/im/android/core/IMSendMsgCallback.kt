package com.zenravan.im.android.core

import com.zenravan.im.android.core.db.entity.Message

/**
 * Told once a message has been sent (th null) or has failed.
 */
interface IMSendMsgCallback {
    fun onResult(message: Message, th: Throwable?)
}
