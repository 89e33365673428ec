/*
 * IMUIManager keys these by id() in registration order and shows only those whose support accepts
 * the session.
 */
package com.zenravan.im.android.ui.protocol

import android.graphics.drawable.Drawable
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * An extra button beside the input box.
 */
interface IMInputButtonProvider {

    fun id(): String

    fun support(session: Session): Boolean

    fun icon(): Drawable?

    fun onClick(sender: IMMsgSender)
}
