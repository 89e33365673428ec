/*
 * Fills a session list row from a Session. onViewBind stores the session and operator and clears
 * earlier subscriptions. It then wires the row and its optional delete, mute and top buttons to
 * IMSessionVHOperator, and runs the entity, status and last-message renders. The last message is
 * parsed from the session's lastMsg JSON and described by its provider, and a sender name is
 * fetched asynchronously for messages from other users. Subclasses supply the entity's name and
 * avatar through renderSessionEntityInfo.
 */
package com.zenravan.im.android.ui.fragment.viewholder.session

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionStatus
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.DateUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.fragment.viewholder.IMBaseVH
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMSessionVHOperator

/**
 * A row of the session list: name, avatar, last message with its sender, time, unread count and
 * status (muted, top). Subclasses fill in the name and avatar of the session's entity.
 */
abstract class IMBaseSessionVH(lifecycleOwner: LifecycleOwner, itemView: View) :
    IMBaseVH(lifecycleOwner, itemView) {

    lateinit var session: Session
    var sessionVHOperator: IMSessionVHOperator? = null

    /**
     * container falls back to the whole item when the layout has no cl_container. Views fetched
     * with requireViewById must exist, while the findViewById ones may be null.
     */
    val container: View = itemView.findViewById<View>(R.id.cl_container) ?: itemView
    val avatarView: AppCompatImageView = itemView.requireViewById(R.id.iv_avatar)
    val nickView: TextView = itemView.requireViewById(R.id.tv_nickname)
    val lastMsgView: TextView = itemView.requireViewById(R.id.tv_last_message)
    val senderNameView: TextView? = itemView.findViewById(R.id.tv_sender_name)
    val atInfoView: TextView? = itemView.findViewById(R.id.tv_at_info)
    val lastTimeView: TextView = itemView.requireViewById(R.id.tv_last_time)
    val unReadCountView: TextView = itemView.requireViewById(R.id.tv_unread_count)
    val statusView: AppCompatImageView = itemView.requireViewById(R.id.iv_session_status)
    val sendStatusView: AppCompatImageView? = itemView.findViewById(R.id.iv_send_status)

    open fun onViewBind(session: Session, sessionVHOperator: IMSessionVHOperator) {
        this.session = session
        this.sessionVHOperator = sessionVHOperator
        // Clearing cancels a pending sender lookup from the previous bind before renderLastMessage
        // may start a new one.
        disposable.clear()
        container.setOnClickListener { this.sessionVHOperator?.onSessionClick(this.session) }
        // The long press is consumed only when the operator returns true; with no operator it is
        // not.
        container.setOnLongClickListener { this.sessionVHOperator?.onSessionLongClick(this.session, it) ?: false }
        itemView.findViewById<View>(R.id.tv_session_delete)?.setOnClickListener {
            this.sessionVHOperator?.deleteSession(this.session)
        }
        itemView.findViewById<View>(R.id.tv_session_mute)?.setOnClickListener {
            this.sessionVHOperator?.muteSession(this.session)
        }
        itemView.findViewById<View>(R.id.tv_session_top)?.setOnClickListener {
            this.sessionVHOperator?.topSession(this.session)
        }
        renderSessionEntityInfo()
        renderSessionStatus()
        renderLastMessage()
    }

    /**
     * The entity (user, group …) behind the session: subclasses load it.
     */
    open fun renderSessionEntityInfo() {
    }

    open fun renderSessionStatus() {
        val unread = session.unReadCount
        if (unread > 0) {
            unReadCountView.visibility = View.VISIBLE
            // Counts over 99 are capped, so 100 shows "99+", and a count of 0 hides the badge.
            unReadCountView.text = if (unread > 99) "99+" else unread.toString()
        } else {
            unReadCountView.visibility = View.GONE
        }
        // The status icon shows when the Silence bit is set in status, whatever the other bits
        // are.
        statusView.visibility =
            if (session.status and SessionStatus.Silence.value != 0) View.VISIBLE else View.GONE
        // An mTime of 0 or less leaves the time blank; otherwise it is formatted against the
        // server time.
        lastTimeView.text = if (session.mTime > 0) DateUtils.timeToMsgTime(session.mTime, IMCoreManager.severTime) else ""
    }

    open fun renderSenderName(name: String) {
        senderNameView?.let {
            it.text = name
            // An empty name hides the view so no gap remains.
            it.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The last message comes from the session's lastMsg (JSON); its description is the message
     * provider's, and in groups the sender's name goes before it.
     */
    open fun renderLastMessage() {
        val lastMsg = session.lastMsg
        if (lastMsg.isNullOrEmpty()) {
            // With no last message, the draft is shown instead, or nothing if there is no draft.
            lastMsgView.text = session.draft ?: ""
            renderSenderName("")
            return
        }
        // Malformed JSON is caught and treated like a missing message, so one bad lastMsg cannot
        // break the list.
        val msg = try {
            Gson().fromJson(lastMsg, Message::class.java)
        } catch (e: Exception) {
            null
        }
        if (msg == null) {
            lastMsgView.text = ""
            renderSenderName("")
            return
        }
        lastMsgView.text = IMUIManager.getMsgIVProviderByMsgType(msg.type).msgDesc(msg)
        // Cleared first so a recycled row does not keep another session's sender until the lookup
        // returns.
        renderSenderName("")
        // A name is fetched only for messages from a sender other than the current user that
        // belong to this session; the result shows as "nickname:".
        if (msg.fromUId != 0L && msg.fromUId != IMCoreManager.uId && msg.sessionId == session.id) {
            val subscriber = object : BaseSubscriber<com.zenravan.im.android.core.db.entity.User>() {
                override fun onNext(t: com.zenravan.im.android.core.db.entity.User) {
                    renderSenderName(t.nickname + ":")
                }
            }
            IMCoreManager.getUserModule().queryUser(msg.fromUId)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            disposable.add(subscriber)
        }
    }

    companion object {
        /** The row's tap: opens the session through the list's operator. */
        @JvmStatic
        fun onSessionClick(holder: IMBaseSessionVH, view: View?) {
            holder.sessionVHOperator?.onSessionClick(holder.session)
        }

        /**
         * Whether msg is the same message as the session's message (same local id).
         */
        @JvmStatic
        fun matchesSessionMessage(sessionMsg: Message, msg: Message): Boolean {
            // Compares the local id only; other fields may differ.
            return sessionMsg.id == msg.id
        }
    }
}
