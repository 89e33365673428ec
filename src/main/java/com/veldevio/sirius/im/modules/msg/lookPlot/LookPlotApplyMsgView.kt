/*
 * Shows a plot-view application as a message card and lets the receiver approve or reject it.
 * setMessage parses the content into LookPlotApplyMsg, fills the applicant row and message text,
 * and keeps the message plus a weak reference to the operator. The two buttons call the
 * companion's reject and approve, which go through sendReview. sendReview shows the sender's
 * loading state and posts a ReviewLookPlotReq to the plot API. ReviewSubscriber then hides the
 * loading state, shows a toast or an error, and on success deletes the message.
 */
package com.veldevio.sirius.im.modules.msg.lookPlot

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.AppSession
import app.ui.binding.UserDetailBinding
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.ReviewLookPlotReq
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import app.mapper.ListUtils2
import provider.DeleteSubscriber
import java.lang.ref.WeakReference

class LookPlotApplyMsgView(context: Context) : LinearLayout(context), IMsgBodyView {

    private val binding = UserDetailBinding.bind(LayoutInflater.from(context)
        .inflate(R.layout.user_detail, this, true))
    /**
     * Null when the last content failed to parse, so reject, approve and openUserInfo then do
     * nothing.
     */
    private var message: Message? = null
    /**
     * Weak, so the view does not keep the operator alive; once it is collected, sendReview returns
     * without showing anything.
     */
    private var operatorRef: WeakReference<IMMsgVHOperator>? = null

    /**
     * Finishes a review call on the main thread, using the view for string resources and the
     * message for the follow-up delete.
     */
    class ReviewSubscriber(
        private val sender: IMMsgSender,
        private val action: Int,//1：同意；2：拒绝
        private val view: LookPlotApplyMsgView,
        private val message: Message
    ) : BaseSubscriber<Void>() {

        override fun onComplete() {
            super.onComplete()
            sender.dismissSenderLoading()
            // Any action other than 2 shows the accept toast.
            if (action == 2) {
                val toast = view.binding.root.context.getString(R.string.has_refuse_apply)
                sender.showSenderToast(toast)
            } else {
                val toast = view.binding.root.context.getString(R.string.has_accept_apply)
                sender.showSenderToast(toast)
            }
            val deleteSubscriber = DeleteSubscriber()
            // Removes just this message from its session; the delete has its own subscriber, so
            // its outcome does not change the toast already shown.
            IMCoreManager.messageModule.deleteMessages(message.sessionId, ListUtils2.listOf(message), false)
                .compose(RxTransform.flowableToMain())
                .subscribe(deleteSubscriber)
        }

        override fun onError(t: Throwable?) {
            super.onError(t)
            sender.dismissSenderLoading()
            // Loading is dismissed either way, but an error is shown only when a throwable is
            // passed.
            t?.also { sender.showSenderError(it) }
        }

        /**
         * Emissions carry no value; completion is what triggers the toast and delete.
         */
        override fun onNext(t: Void?) {
        }
    }

    init {
        binding.apply {
            val contentLayoutView = contentLayout
            // Rounded panel background, white when no resource provider is set.
            contentLayoutView.setShape(IMUIManager.uiResourceProvider?.panelBgColor() ?: Color.WHITE,
                floatArrayOf(8f, 8f, 8f, 8f), false)
            userLayout.nicknameView.textSize = 13f
            userLayout.nicknameView.setTypeface(Typeface.DEFAULT_BOLD)
            userLayout.idText.textSize = 12f
            userLayout.idText.setTypeface(Typeface.DEFAULT_BOLD)
            textSecond.setTextColor(
                IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
            )
            // textFirst and textFourth act as the reject and approve buttons below, so both get
            // the theme tint with white text.
            textFirst.setShape(AppSession.theme.tintColor(), floatArrayOf(12f, 12f, 12f, 12f), false)
            textFirst.setTextColor(Color.WHITE)
            divider.setBackgroundColor(
                IMUIManager.uiResourceProvider?.lineColor() ?: Color.parseColor("#888888")
            )
            textFourth.setShape(AppSession.theme.tintColor(), floatArrayOf(12f, 12f, 12f, 12f), false)
            textFourth.setTextColor(Color.WHITE)
            textThird.setTextColor(
                IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999")
            )
            userLayout.setOnClickListener {
                // Re-parses the stored message on each click, so the latest bound message is used;
                // an empty content string parses to null and returns.
                val msg = Gson().fromJson(this@LookPlotApplyMsgView.message?.content ?: "", LookPlotApplyMsg::class.java)
                    ?: return@setOnClickListener
                UserInfoPreviewActivity.Starter.start(root.context, msg.user, false)
            }
            textFirst.setOnClickListener { reject(this@LookPlotApplyMsgView) }
            textFourth.setOnClickListener { approve(this@LookPlotApplyMsgView)}
        }
    }

    companion object {

        fun reject(view: LookPlotApplyMsgView) {
            val message = view.message ?: return
            // Action 2 means reject for the review request and the toast choice.
            view.sendReview(2, message)
        }

        @JvmStatic
        fun approve(view: LookPlotApplyMsgView) {
            val message = view.message ?: return
            // Action 1 means approve.
            view.sendReview(1, message)
        }

        /** The applicant row: opens the applicant's profile preview, as the row's own click does. */
        fun openUserInfo(view: LookPlotApplyMsgView) {
            val msg = Gson().fromJson(view.message?.content ?: "", LookPlotApplyMsg::class.java) ?: return
            UserInfoPreviewActivity.Starter.start(view.binding.root.context, msg.user, false)
        }


    }

    private fun sendReview(action: Int, message: Message) {
        // Re-parses to get plotId and the applicant id, and returns before any loading state if
        // parsing gives null or no sender is held.
        val msg = Gson().fromJson(message.content, LookPlotApplyMsg::class.java) ?: return
        val sender = operatorRef?.get()?.msgSender() ?: return
        // ReviewSubscriber must dismiss this on both completion and error, otherwise the loading
        // stays up.
        sender.showSenderLoading(null)
        val reviewLookPlotReq =
            ReviewLookPlotReq(msg.plotId, msg.user.id, action, message.msgId, message.sessionId)
        AppSession.plotApi
            .reviewLookPlot(reviewLookPlotReq)
            .compose(RxTransform.flowableToMain())
            .subscribe(ReviewSubscriber(sender, action, this, message))
    }

    override fun contentView(): ViewGroup {
        return this
    }

    override fun setMessage(
        message: Message,
        prevMessage: Message?,
        index: Int?,
        session: Session?,
        operator: IMMsgVHOperator?
    ) {
        // Hides the row and clears the message first, so a reused view with unparsable content
        // shows no old applicant and its buttons do nothing.
        binding.userLayout.visibility = INVISIBLE
        this.message = null
        val msg = Gson().fromJson(message.content, LookPlotApplyMsg::class.java) ?: return
        this.message = message
        // A null operator keeps the earlier reference instead of clearing it.
        operator?.let { operatorRef = WeakReference(it) }
        binding.textSecond.text = msg.text
        binding.userLayout.bindUser(msg.user)
        binding.userLayout.visibility = VISIBLE

    }

    /**
     * Position is ignored, so the card looks the same on either side.
     */
    override fun setPosition(position: IMMsgPosType) {
    }

}
