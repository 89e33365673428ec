/*
 * Renders a system message in chat. setMessage parses the content into SysMsg, stores it in msg,
 * and shows the action row (subtitleText plus divider) only when jumpData is present. Tapping
 * subtitleText calls jump, which reads that stored msg. jump either calls jumpData.doJumpAction or
 * starts a query delivered on the main thread to a subscriber built with this view. Those
 * subscribers are collected in disposables and cleared when the view detaches.
 */
package com.veldevio.sirius.im.modules.msg.sys

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import app.AppSession
import app.ui.binding.TextListItemBinding
import group.GroupService
import mapper.GroupResultMapper
import io.reactivex.disposables.CompositeDisposable

class SysMsgView(context: Context) : LinearLayout(context), IMsgBodyView {
    private var binding: TextListItemBinding
    /**
     * Holds the last successfully parsed message; null makes jump a no-op.
     */
    private var msg: SysMsg? = null
    /**
     * Every subscriber started in jump() is passed here, and onDetachedFromWindow calls clear() on it.
     */
    private val disposables = CompositeDisposable()

    override fun contentView(): ViewGroup = this

    init {
        binding = TextListItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.text_list_item, this, true))

        // Each colour falls back to a fixed value when no uiResourceProvider is registered.
        binding.dividerView.setBackgroundColor(IMUIManager.uiResourceProvider?.lineColor() ?: Color.parseColor("#888888"))
        binding.subtitleText.setTextColor(IMUIManager.uiResourceProvider?.tintColor() ?: Color.parseColor("#1390F4"))
        binding.titleText.setTextColor(IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999"))
        binding.timeText.setTextColor(IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333"))

        // The listener reads msg when tapped, so it acts on the message most recently bound.
        binding.subtitleText.setOnClickListener { v -> jump(this@SysMsgView) }
    }

    companion object {
        // Types 2, 5, 6, 7 and 8 load their target by id first; other types jump directly
        @JvmStatic
        fun jump(msgView: SysMsgView) {
            // jump is static and receives the view so it can reach both its msg and its
            // disposables; each subscriber is also constructed with the view.
            val disposables = msgView.disposables
            val sysMsg = msgView.msg
            if (sysMsg == null) {
                return
            }
            val jumpData = sysMsg.jumpData ?: return
            // A type in the lookup set with no idFromData returns without falling back to
            // doJumpAction. For example, type 5 with an id fetches group detail, type 5 without
            // one does nothing, and type 3 goes straight to doJumpAction.
            when (jumpData.type) {
                8 -> {
                    val targetId = jumpData.idFromData ?: return
                    val subscriber =
                        LantaRiaSubscriber(
                            msgView
                        )
                    AppSession.lantaRiaApi.queryLantaRia(targetId)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    // Adding the subscriber lets onDetachedFromWindow dispose a query still in
                    // flight.
                    disposables.add(subscriber)
                }
                7 -> {
                    val targetId = jumpData.idFromData ?: return
                    val subscriber =
                        SolreTixSubscriber(
                            msgView
                        )
                    AppSession.solreTixApi.querySolreTix(targetId)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    disposables.add(subscriber)
                }
                6 -> {
                    val targetId = jumpData.idFromData ?: return
                    val subscriber =
                        PlotSubscriber(
                            msgView
                        )
                    AppSession.plotApi.queryPlot(targetId)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    disposables.add(subscriber)
                }
                5 -> {
                    val targetId = jumpData.idFromData ?: return
                    val subscriber =
                        GroupMemberApplySubscriber(
                            msgView
                        )
                    // Here the group detail result is flatMapped through GroupResultMapper before
                    // it reaches the subscriber, while the other branches pass the API result
                    // straight through.
                    val mapper = GroupResultMapper()
                    GroupService.getGroupDetail(
                        AppSession.groupApi, targetId, 0, 0
                    )
                        .flatMap { mapper(it) }
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    disposables.add(subscriber)
                }
                2 -> {
                    val momentId = jumpData.idFromData ?: return
                    val subscriber =
                        MomentDetailSubscriber(
                            msgView
                        )
                    AppSession.momentApi.getMomentDetail(momentId, 1)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    disposables.add(subscriber)
                }
                else -> jumpData.doJumpAction(msgView.context)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes the current subscribers but keeps the container usable, so taps after
        // the view is reattached can still add new ones.
        disposables.clear()
    }

    override fun setMessage(
        message: Message,
        previousMessage: Message?,
        pos: Int?,
        session: Session?,
        operator: IMMsgVHOperator?
    ) {
        val msg = SysMsg.parse(message.content ?: "")
        // msg is reset before the null check, so a failed parse leaves no earlier target for a tap
        // to open.
        this.msg = null
        if (msg == null)
            return
        this.msg = msg
        // titleTextView is binding.timeText, so the title lands in timeText and the content in
        // titleText.
        val titleTextView = binding.timeText
        val subTitle = binding.subtitleText
        val divider = binding.dividerView
        titleTextView.text = msg.title
        binding.titleText.text = msg.content
        binding.timeText.text = msg.title
        // Both visibility states are set explicitly, so a view rebound from a message with
        // jumpData to one without hides the action row again.
        if (msg.jumpData != null) {
            divider.visibility = VISIBLE
            subTitle.visibility = VISIBLE
        } else {
            divider.visibility = GONE
            subTitle.visibility = GONE
        }
    }

    override fun setPosition(position: IMMsgPosType) {
    }
}
