/*
 * Lets a message row report taps, long presses, resends, read-status taps, selection and reads to
 * the list that holds it, and reach the chat screen through msgSender.
 */
package com.zenravan.im.android.ui.protocol.internal

import android.view.View
import com.zenravan.im.android.core.db.entity.Message

/**
 * What a message row asks of the list that holds it.
 */
interface IMMsgVHOperator {

    /**
     * May be null; IMTextMsgView then resolves no mention except the all-members one.
     */
    fun msgSender(): IMMsgSender?

    fun onMsgSenderClick(msg: Message, position: Int, originView: View)

    fun onMsgSenderLongClick(msg: Message, position: Int, originView: View)

    fun onMsgBodyClick(msg: Message, position: Int, originView: View)

    fun onMsgBodyLongClick(msg: Message, position: Int, originView: View)

    fun onMsgReferContentClick(msg: Message, originView: View)

    fun onMsgResendClick(msg: Message)

    fun onMsgReadStatusClick(msg: Message)

    fun onSelected(msg: Message, selected: Boolean)

    fun isSelectMode(): Boolean

    fun isItemSelected(msg: Message): Boolean

    fun readMessage(msg: Message)
}
