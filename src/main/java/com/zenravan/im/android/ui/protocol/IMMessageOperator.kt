/*
 * IMUIManager keeps operators by id() in registration order. It asks supportMessage about each
 * message, session and sender to build the long-press menu.
 */
package com.zenravan.im.android.ui.protocol

import android.content.Context
import android.graphics.drawable.Drawable
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * An entry of the long-press menu of a message.
 */
abstract class IMMessageOperator {

    /**
     * Registering another operator with the same id replaces this one.
     */
    abstract fun id(): String

    abstract fun title(context: Context): String

    abstract fun icon(): Drawable?

    abstract fun onClick(sender: IMMsgSender, message: Message)

    abstract fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean
}
