/*
 * Gives the chat screen's providers, row operators and panels one handle on the screen. They read
 * its session, input field, keyboard state and loaded messages. They ask it to send, resend,
 * delete, forward or reply to messages, edit the input, show loading, toasts or errors, and look
 * up session members.
 */
package com.zenravan.im.android.ui.protocol.internal

import android.content.Context
import android.widget.EditText
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import io.reactivex.disposables.CompositeDisposable

/**
 * What the chat screen offers to providers, operators and panels.
 */
interface IMMsgSender {

    val session: Session?

    val editText: EditText?

    val isKeyboardShowing: Boolean

    fun context(): Context

    fun getOriginSession(): Session?

    fun currentMessages(): List<Message>

    /**
     * A CompositeDisposable that gathers RxJava subscriptions so they can be disposed of together.
     */
    fun disposeBag(): CompositeDisposable

    fun msgPreviewer(): IMMsgPreviewer?

    fun sendMessage(type: Int, body: Any?, data: Any?, atUser: String? = null, referMsgId: Long? = null)

    fun resendMessage(msg: Message)

    fun deleteMessages(messages: List<Message>)

    fun forwardMessages(messages: List<Message>, forwardType: Int)

    fun replyMessage(msg: Message)

    fun setSelectMode(selected: Boolean, message: Message? = null)

    fun addInputContent(text: String)

    fun openKeyboard(): Boolean

    fun closeKeyboard(): Boolean

    fun choosePhoto()

    fun openCamera()

    fun showSenderLoading(text: String?)

    fun dismissSenderLoading()

    fun showSenderToast(text: String)

    fun showSenderError(err: Throwable)

    /**
     * IMTextMsgView calls this while binding a row and treats a null result as no nickname.
     */
    fun syncGetSessionMemberInfo(userId: Long): Pair<User, SessionMember?>?
}
