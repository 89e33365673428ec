/*
 * Renders an audit task message as a title, a body and a column of buttons whose content depends
 * on the task status. setMessage parses the content and rebuilds the buttons. A pending task that
 * has not expired gets one tappable view per AuditMsgButton, and any other case gets a single
 * inert label showing the outcome. Taps go to AuditButtonClickListener, which receives this view,
 * the button and the message. performAction sends the chosen action key to the audit task API and
 * hands the result to AuditViewSubscriber. Requests are held in a CompositeDisposable that is
 * cleared on detach.
 */
package com.veldevio.sirius.im.modules.msg.audit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.veldevio.sirius.ui.utils.TextStyles.applyStyle as applyTextStyle
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.audit.AuditButtonClickListener
import app.ui.binding.ItemFooterBinding
import io.reactivex.disposables.CompositeDisposable
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.audittask.vo.AuditTaskActionReq
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShapeWithStroke
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import theme.applyViewStyle

/**
 * 审核消息
 */
class AuditMsgView(context: Context) : LinearLayout(context), IMsgBodyView {

    private val binding = ItemFooterBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_footer, this, true))
    /**
     * Set by setMessage only when the content parses, and read by performAction to show the
     * sender's loading indicator.
     */
    var operator: IMMsgVHOperator? = null
        private set
    private val disposables = CompositeDisposable()
    private var msg: AuditMsg? = null

    init {
        applyTextStyle(1, binding.subtitleText)
        applyTextStyle(2, binding.titleText)
        applyViewStyle(1, binding.divider)
    }

    override fun contentView(): ViewGroup = this

    override fun setPosition(pos: IMMsgPosType) {
        // noop
    }

    override fun setMessage(message: Message, lastMessage: Message?, pos: Int?, session: Session?, msgOperator: IMMsgVHOperator?) {
        // The old message is dropped first. If the new content does not parse, the title, body and
        // buttons are left as they were.
        this.msg = null
        message.content?.let { content ->
            AuditMsg.parse(content)?.let { msg ->
                this.operator = msgOperator
                this.msg = msg

                this.binding.subtitleText.text = msg.title
                this.binding.titleText.text = msg.content

                // Buttons from the earlier binding are removed before new ones are added.
                this.binding.container.removeAllViews()

                this.msg?.let { msg ->
                    when (msg.status) {
                        0 -> {
                            val serverTime = IMCoreManager.severTime
                            // A missing expiry falls back to the server time itself, and the
                            // strict less-than then counts it as not expired. For example, expiry
                            // 100 with server time 150 shows the timeout label, while expiry 150
                            // or no expiry shows the buttons.
                            if ((msg.expireTime ?: serverTime) < serverTime) {
                                addButton(msg, null, context.getString(R.string.audit_msg_timeout))
                            } else {
                                msg.buttons.forEach { button ->
                                    addButton(msg, button, null)
                                }
                            }
                        }
                        // Statuses 1 to 4 each show one fixed outcome label, and any other status
                        // leaves the container empty.
                        1 -> addButton(msg, null, context.getString(R.string.audit_msg_approve))
                        2 -> addButton(msg, null, context.getString(R.string.audit_msg_denied))
                        3 -> addButton(msg, null, context.getString(R.string.audit_msg_submitted))
                        4 -> addButton(msg, null, context.getString(R.string.audit_msg_timeout))
                    }
                }
            }
        }
    }

    private fun addButton(msg: AuditMsg, button: AuditMsgButton?, text: String?) {
        // A real button becomes a pill stroked in text color 2. A null button becomes a label in
        // text color 3 whose fill and stroke both use background color 2, so no border stands out.
        // The radius 36/2 = 18 matches half the 36 used for the height below.
        val buttonView = EmojiTextView(context).apply {
            if (button != null) {
                setTextColor(AppSession.theme.textColor(1))
                val radius = 36f / 2
                setShapeWithStroke(
                    AppSession.theme.backgroundColor(1),
                    AppSession.theme.textColor(2),
                    1,
                    floatArrayOf(radius, radius, radius, radius)
                )
            } else {
                setTextColor(AppSession.theme.textColor(3))
                val radius = 36f / 2
                setShapeWithStroke(
                    AppSession.theme.backgroundColor(2),
                    AppSession.theme.backgroundColor(2),
                    1,
                    floatArrayOf(radius, radius, radius, radius)
                )
            }

            textSize = 14f
            gravity = Gravity.CENTER
        }

        // Each view fills the width at 36dp high, with 12dp top, start and end margins converted
        // to pixels.
        val layoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(36f))
        layoutParam.topMargin = AppUtils.dp2px(12f)
        layoutParam.marginStart = AppUtils.dp2px(12f)
        layoutParam.marginEnd = AppUtils.dp2px(12f)

        binding.container.addView(buttonView, layoutParam)

        // Only real buttons get a click listener, so status labels stay inert.
        if (button != null) {
            buttonView.text = button.title
            buttonView.setOnClickListener(AuditButtonClickListener(this, button, msg))
        } else {
            buttonView.text = text
        }
    }

    fun performAction(button: AuditMsgButton, msg: AuditMsg) {
        val taskId = msg.taskId
        // A button without an action key returns here, before the loading indicator is shown.
        val actionKey = button.actionKey ?: return
        operator?.msgSender()?.showSenderLoading("")
        val req = AuditTaskActionReq(userId = IMCoreManager.uId, taskId = taskId, actionKey = actionKey)
        val subscriber = AuditViewSubscriber(this)
        AppSession.auditTaskApi.taskAction(req)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        // Wrapping the subscriber lets the clear on detach dispose an in-flight action request.
        disposables.add(io.reactivex.disposables.Disposables.fromAction(subscriber::dispose))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes pending action requests. Unlike the auction view, this view keeps the operator.
        disposables.clear()
    }

}
