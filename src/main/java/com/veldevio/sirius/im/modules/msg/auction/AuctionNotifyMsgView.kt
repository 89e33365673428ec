/*
 * Shows an auction notice as a row with its text and a clickable second line, and tapping that
 * line fetches the auction details and opens the detail screen. setMessage parses the content and
 * stores the model and operator that loadAuction depends on, so a click does nothing until a
 * message has been bound. Results reach AuctionNotifySubscriber, which is given this view.
 * openAuctionDetail and showError hide the sender's loading indicator before they navigate or
 * report the error. Pending requests are held in a CompositeDisposable that is cleared when the
 * view leaves the window.
 */
package com.veldevio.sirius.im.modules.msg.auction

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.AppSession
import app.ui.binding.TextRowBinding
import io.reactivex.disposables.CompositeDisposable
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.auction.vo.AuctionVo
import com.veldevio.sirius.ui.auction.AuctionDetailActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * 拍卖tips消息
 */
class AuctionNotifyMsgView(context: Context) : LinearLayout(context), IMsgBodyView {

    private val binding = TextRowBinding.bind(LayoutInflater.from(context).inflate(R.layout.text_row, this, true))
    private var msgOperator: IMMsgVHOperator? = null
    private var model: AuctionNotifyModel? = null
    private val disposables = CompositeDisposable()

    init {

        val clickableText = binding.secondText
        // Each color comes from the UI resource provider when one is set, and otherwise from a
        // fixed hex fallback.
        binding.divider.setBackgroundColor(IMUIManager.uiResourceProvider?.lineColor() ?: Color.parseColor("#888888"))
        clickableText.setTextColor(IMUIManager.uiResourceProvider?.tintColor() ?: Color.parseColor("#1390F4"))
        binding.firstText.setTextColor(IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999"))
        clickableText.setOnClickListener {
            this.loadAuction()
        }
    }

    /**
     * Does nothing while model is null. Otherwise it shows the sender's loading indicator and
     * queries the detail for the model's id through RxTransform.flowableToMain.
     */
    fun loadAuction() {
        model?.let { model ->
            msgOperator?.msgSender()?.showSenderLoading("")
            val subscriber = AuctionNotifySubscriber(this)
            AppSession.auctionApi.queryAuctionDetail(model.id)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            // Wrapping the subscriber in a Disposable lets the clear on detach dispose it, so a
            // late result does not reach this view.
            disposables.add(io.reactivex.disposables.Disposables.fromAction(subscriber::dispose))
        }
    }

    fun openAuctionDetail(vo: AuctionVo) {
        msgOperator?.msgSender()?.dismissSenderLoading()
        // Navigation needs the sender's context, so no screen opens once msgOperator is null, for
        // example after detach.
        msgOperator?.msgSender()?.let { msgSender ->
            AuctionDetailActivity.AuctionLauncher.start(msgSender.context(), vo)
        }
    }

    fun showError(throwable: Throwable) {
        msgOperator?.msgSender()?.dismissSenderLoading()
        msgOperator?.msgSender()?.showSenderError(throwable)
    }

    override fun contentView(): ViewGroup = this

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing stops pending requests, and dropping the operator keeps a later callback away
        // from the sender UI.
        disposables.clear()
        msgOperator = null
    }

    override fun setMessage(message: Message, lastMessage: Message?, pos: Int?, session: Session?, msgOperator: IMMsgVHOperator?) {

        this.msgOperator = msgOperator
        // Model and text are reset first so a view bound again does not keep the previous message.
        // Content that is missing or does not parse then shows empty text and ignores clicks.
        this.model = null
        binding.firstText.text = ""

        message.content?.let { content ->
            AuctionNotifyModel.parse(content)?.let {

                this.model = it

                binding.firstText.text = it.msg
            }
        }
    }

    override fun setPosition(pos: IMMsgPosType) {
        // noop
    }

}
