/*
 * Binds one message into a chat row and routes the row's taps. onViewBind stores the message,
 * session and operator, then fetches the body view, either from attachBodyView or lazily by view
 * type. It adds that view once to msgBodyContentView and renders the reply, send state, selection
 * and sender in turn. Lifecycle hooks from IMBaseVH pass attach, detach and destroy on to the body
 * view, and attaching marks others' messages as read. The companion's static handlers turn clicks
 * into IMMsgVHOperator calls, with select mode taking precedence over ordinary actions.
 */
package com.zenravan.im.android.ui.fragment.viewholder.msg

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgSendStatus
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.fragment.view.IMReadStatusView
import com.zenravan.im.android.ui.fragment.view.IMReferMsgLayout
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.fragment.viewholder.IMBaseVH
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import io.reactivex.Flowable

/**
 * A row of the message list: the container (left, mid or right) with avatar, nickname, the
 * provider's body view, the referred message, sending state and read state.
 */
open class IMBaseMsgVH(lifecycleOwner: LifecycleOwner, itemView: View, val viewType: Int) :
    IMBaseVH(lifecycleOwner, itemView) {

    private var bodyView: IMsgBodyView? = null
    private var provider: IMBaseMessageIVProvider? = null
    /**
     * Derived from the view type modulo 3, so view types 4 and 7 both map to fromValue(1);
     * attachBodyView may replace it.
     */
    var posType: IMMsgPosType = IMMsgPosType.fromValue(viewType % 3)
        private set

    lateinit var message: Message
    var session: Session? = null
    var msgVHOperator: IMMsgVHOperator? = null
    /**
     * The row's index as last bound or as reported through onIndexResult; it is passed along with
     * the click callbacks.
     */
    var msgPosition: Int = 0

    val avatarView: ImageView? = itemView.findViewById(R.id.iv_avatar)
    val nickView: TextView? = itemView.findViewById(R.id.tv_nickname)
    val nickLayout: View? = itemView.findViewById(R.id.ly_nick)
    val msgContentView: View? = itemView.findViewById(R.id.msg_content)
    val msgBodyContentView: LinearLayout? = itemView.findViewById(R.id.msg_body_content)
    val replyView: IMReferMsgLayout? = itemView.findViewById(R.id.msg_reply_content)
    val sendingView: ProgressBar? = itemView.findViewById(R.id.pb_sending)
    val resendView: View? = itemView.findViewById(R.id.iv_msg_resend)
    val selectView: ImageView? = itemView.findViewById(R.id.iv_msg_select)
    val readStatusView: IMReadStatusView? = itemView.findViewById(R.id.read_status)
    val tipsView: TextView? = itemView.findViewById(R.id.tv_msg_tips)

    /**
     * Called by the provider right after the holder is made: the body view it shows.
     */
    fun attachBodyView(provider: IMBaseMessageIVProvider, posType: IMMsgPosType) {
        this.provider = provider
        this.posType = posType
        this.bodyView = provider.msgBodyView(itemView.context, posType)
    }

    /**
     * The body view of the row; holders that make their own override it.
     */
    open fun msgBodyView(): IMsgBodyView {
        // Used when attachBodyView was not called: the provider for viewType builds the body once,
        // and it is cached for later binds.
        return bodyView ?: IMUIManager.getMsgIVProviderByViewType(viewType)
            .msgBodyView(itemView.context, posType).also { bodyView = it }
    }

    private fun ensureBodyAdded(body: IMsgBodyView) {
        val content = body.contentView()
        // A content view that already has a parent is left where it is, so rebinding a recycled
        // row does not add it twice.
        if (content.parent == null) {
            msgBodyContentView?.addView(
                content,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    open fun onViewBind(position: Int, messages: List<Message>, session: Session, msgVHOperator: IMMsgVHOperator) {
        // Cancels lookups from the previous bind, such as a pending reply query, so a recycled row
        // cannot receive results meant for another message.
        disposable.clear()
        this.msgPosition = position
        this.message = messages[position]
        this.session = session
        this.msgVHOperator = msgVHOperator
        // The message at position + 1 is passed to the body as the preceding message; the last
        // item gets null.
        val preMsg = if (position + 1 < messages.size) messages[position + 1] else null
        val provider = IMUIManager.getMsgIVProviderByMsgType(message.type)

        val body = msgBodyView()
        ensureBodyAdded(body)
        body.setPosition(posType)
        body.setMessage(message, preMsg, posType.value, session, msgVHOperator)
        // Mid rows and providers without a bubble get no background. The background is cleared
        // explicitly because the row may still carry a bubble from an earlier bind.
        if (provider.hasBubble() && posType != IMMsgPosType.Mid) {
            val bubble = IMUIManager.uiResourceProvider?.msgBubble(message, session)
            msgBodyContentView?.background = bubble
        } else {
            msgBodyContentView?.background = null
        }

        msgBodyContentView?.setOnClickListener { onContentClick(this, it) }
        msgBodyContentView?.setOnLongClickListener { onContentLongClick(this, it) }
        avatarView?.setOnClickListener { onAvatarClick(this, it) }
        avatarView?.setOnLongClickListener { onMsgLongClick(this, it) }
        // These lambdas read this.message and this.msgVHOperator at click time, so they follow the
        // latest bind.
        resendView?.setOnClickListener { this.msgVHOperator?.onMsgResendClick(this.message) }
        readStatusView?.setOnClickListener { this.msgVHOperator?.onMsgReadStatusClick(this.message) }
        // Outside select mode a tap on the row itself does nothing.
        itemView.setOnClickListener {
            if (this.msgVHOperator?.isSelectMode() == true) {
                onSelectClick()
            }
        }

        // The render steps read message, session and msgVHOperator, so they must run after those
        // fields are set above.
        renderReferMsg(messages)
        renderSendStatus()
        renderSelect()
        renderSender()
    }

    /**
     * The replied message (rMsgId): from the shown messages, else from the local DB.
     */
    private fun renderReferMsg(messages: List<Message>) {
        val reply = replyView ?: return
        val rMsgId = message.rMsgId
        // A null or non-positive rMsgId means the message replies to nothing.
        if (rMsgId == null || rMsgId <= 0L) {
            reply.visibility = View.GONE
            return
        }
        val shown = messages.firstOrNull { it.msgId == rMsgId }
        if (shown != null) {
            showReferMsg(shown)
            return
        }
        // The reply stays hidden until the lookup returns; a message missing from the database
        // leaves it hidden.
        reply.visibility = View.GONE
        val sessionId = message.sessionId
        val subscriber = object : BaseSubscriber<List<Message>>() {
            override fun onNext(t: List<Message>) {
                t.firstOrNull()?.let { showReferMsg(it) }
            }
        }
        Flowable.fromCallable {
            // Wrapped in a list because fromCallable cannot emit null. A missing row gives an
            // empty list, and onNext then shows nothing.
            listOfNotNull(IMCoreManager.getImDataBase().messageDao().findByMsgId(rMsgId, sessionId))
        }
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        // Added to disposable so the next bind, a recycle or the screen's destroy cancels it.
        disposable.add(subscriber)
    }

    private fun showReferMsg(refer: Message) {
        val reply = replyView ?: return
        reply.visibility = View.VISIBLE
        reply.setMessage(refer, session, msgVHOperator)
        reply.setOnClickListener { msgVHOperator?.onMsgReferContentClick(refer, it) }
    }

    private fun renderSendStatus() {
        // The sending, resend and read views only concern rows in Right position; all other rows
        // hide all three.
        if (posType != IMMsgPosType.Right) {
            sendingView?.visibility = View.GONE
            resendView?.visibility = View.GONE
            readStatusView?.visibility = View.GONE
            return
        }
        when (message.sendStatus) {
            MsgSendStatus.Success.value -> {
                sendingView?.visibility = View.GONE
                resendView?.visibility = View.GONE
                renderReadStatus()
            }
            MsgSendStatus.Failed.value -> {
                sendingView?.visibility = View.GONE
                resendView?.visibility = View.VISIBLE
                readStatusView?.visibility = View.GONE
            }
            else -> {
                sendingView?.visibility = View.VISIBLE
                resendView?.visibility = View.GONE
                readStatusView?.visibility = View.GONE
            }
        }
    }

    /**
     * Read state shows on own messages in single and group chats; super groups have none.
     */
    private fun renderReadStatus() {
        val readView = readStatusView ?: return
        val s = session
        // Message record sessions show no read state either, nor does a row with no session.
        if (s == null || s.type == SessionType.SuperGroup.value || s.type == SessionType.MsgRecord.value) {
            readView.visibility = View.GONE
            return
        }
        readView.visibility = View.VISIBLE
        // A single chat has one possible reader. A group counts every member but the sender, with
        // a minimum of 1: memberCount 5 gives 4, and memberCount 1 or 0 gives 1.
        val total = if (s.type == SessionType.Single.value) 1 else maxOf(s.memberCount - 1, 1)
        // rUsers lists the uids that read the message
        val readCount = (message.rUsers ?: "").split(Regex("[^0-9]+")).count { it.isNotEmpty() }
        // readCount is the number of digit runs in rUsers. A value such as "[101,102]" splits into
        // "", "101", "102", "" and counts 2, while null or empty counts 0; a repeated id counts
        // each time.
        readView.updateStatus(readCount, total)
    }

    /** Rows whose provider says they can't be selected (time lines) show no select box. */
    private fun renderSelect() {
        val select = selectView ?: return
        val operator = msgVHOperator
        if (operator != null && operator.isSelectMode() && IMUIManager.getMsgIVProviderByMsgType(message.type).canSelect()) {
            select.visibility = View.VISIBLE
            select.isSelected = operator.isItemSelected(message)
        } else {
            select.visibility = View.GONE
        }
        // The listener is set even when the box is hidden, because onSelectClick itself checks
        // canSelect.
        select.setOnClickListener { onSelectClick() }
    }

    private fun onSelectClick() {
        val operator = msgVHOperator ?: return
        if (!IMUIManager.getMsgIVProviderByMsgType(message.type).canSelect()) return
        // Toggles against the operator's current state, reports the result with onSelected and
        // mirrors it on the box without a rebind.
        val selected = !operator.isItemSelected(message)
        operator.onSelected(message, selected)
        selectView?.isSelected = selected
    }

    /**
     * Nickname and avatar of the sender; the session member's note name and avatar win.
     */
    private fun renderSender() {
        // Mid rows have no sender, so avatar and nickname are left untouched.
        if (posType == IMMsgPosType.Mid) return
        val info = msgVHOperator?.msgSender()?.syncGetSessionMemberInfo(message.fromUId)
        if (info != null) {
            renderUserInfo(info.first, info.second)
        } else {
            // Cleared when no member info is found, so a recycled row does not keep the previous
            // sender.
            nickView?.text = ""
            avatarView?.setImageDrawable(null)
        }
    }

    open fun renderUserInfo(user: User, sessionMember: SessionMember?) {
        val s = session
        // In single chats the name is in the title; groups show it above the message.
        if (s != null && s.type == SessionType.Single.value) {
            nickLayout?.visibility = View.GONE
        } else if (posType == IMMsgPosType.Left) {
            nickLayout?.visibility = View.VISIBLE
        } else {
            // In groups, every row other than Left, own rows included, hides the nickname.
            nickLayout?.visibility = View.GONE
        }
        nickView?.text = IMUIManager.nicknameForSessionMember(user, sessionMember)
        val avatarView = avatarView ?: return
        // A non-empty note avatar takes precedence over the user's avatar. With neither, the
        // provider's default avatar drawable for the user is shown, or the image is cleared when
        // no provider is set.
        val avatar = sessionMember?.noteAvatar?.takeIf { it.isNotEmpty() } ?: user.avatar
        if (avatar.isNullOrEmpty()) {
            avatarView.setImageDrawable(IMUIManager.uiResourceProvider?.avatar(user))
        } else {
            IMImageLoader.displayImageUrl(avatarView, avatar)
        }
    }

    /**
     * The row came on screen.
     */
    open fun onMessageShow() {
        bodyView?.onViewAttached()
        // isInitialized guards against a row attached before any bind. Own messages, whose fromUId
        // equals the current uid, are never reported as read.
        if (this::message.isInitialized && message.fromUId != IMCoreManager.uId) {
            msgVHOperator?.readMessage(message)
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        onMessageShow()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        bodyView?.onViewDetached()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        bodyView?.onViewDestroyed()
    }

    companion object {
        /** The row's index in the list, once known (MsgBaseFunction). */
        @JvmStatic
        fun onIndexResult(holder: IMBaseMsgVH, index: Int): Any { holder.msgPosition = index; return Unit }

        /** The row's own tap: in select mode it toggles the row's selection, else nothing. */
        @JvmStatic
        fun onMsgClick(holder: IMBaseMsgVH, view: View?) {
            if (holder.msgVHOperator?.isSelectMode() == true) holder.onSelectClick()
        }

        @JvmStatic
        fun onAvatarClick(holder: IMBaseMsgVH, view: View) {
            holder.msgVHOperator?.onMsgSenderClick(holder.message, holder.msgPosition, view)
        }

        @JvmStatic
        fun onContentClick(holder: IMBaseMsgVH, view: View) {
            val operator = holder.msgVHOperator
            // In select mode a tap on the body toggles selection instead of reaching
            // onMsgBodyClick.
            if (operator != null && operator.isSelectMode()) {
                holder.onSelectClick()
                return
            }
            operator?.onMsgBodyClick(holder.message, holder.msgPosition, view)
        }

        @JvmStatic
        fun onContentLongClick(holder: IMBaseMsgVH, view: View): Boolean {
            val operator = holder.msgVHOperator ?: return false
            // Returning false in select mode leaves the long press unconsumed; otherwise the
            // operator handles it and true consumes it.
            if (operator.isSelectMode()) return false
            operator.onMsgBodyLongClick(holder.message, holder.msgPosition, view)
            return true
        }

        @JvmStatic
        fun onMsgLongClick(holder: IMBaseMsgVH, view: View): Boolean {
            val operator = holder.msgVHOperator ?: return false
            // The same rule applies to a long press on the avatar, which is reported as a sender
            // long click.
            if (operator.isSelectMode()) return false
            operator.onMsgSenderLongClick(holder.message, holder.msgPosition, view)
            return true
        }
    }
}
