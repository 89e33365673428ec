/*
 * Draws a shared-plot card inside a chat bubble and keeps it right as list rows are reused.
 * setMessage parses the plot id, keeps it in boundPlotId and shows the plot the SharePlotProcessor
 * already holds. If there is none yet, eventObserver is registered on the "SharePlotMsg" bus key
 * until onViewDetached removes it. onPlotChanged binds a plot only when its id still equals
 * boundPlotId, so an answer for a row that now shows another plot is dropped.
 */
package com.veldevio.sirius.im.modules.msg.share.plot

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.message.ObserverDispatcher
import app.message.SharePlotProcessor
import app.ui.binding.ItemSummaryBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import com.zenravan.im.android.ui.utils.withAlpha

/**
 * Body of a shared plot card; boundPlotId is the plot this reused view shows now.
 */
class SharePlotMsgView(context: Context) : RelativeLayout(context), IMsgBodyView {
    private val binding = ItemSummaryBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_summary, this, true))
    /**
     * Null when the current message could not be parsed, so no published plot matches it.
     */
    private var boundPlotId: Long? = null
    private val eventObserver = ObserverDispatcher(this, 0)

    init {
        // Dark gradient from 20% to 72% black behind the text, with no rounded corners.
        binding.contentLayout.setGradientShape(Color.BLACK.withAlpha(0.2f), Color.BLACK.withAlpha(0.72f), floatArrayOf(0f, 0f, 0f, 0f), false)
        // Grey fallbacks apply when no UI resource provider is set.
        binding.dividerView.setBackgroundColor(IMUIManager.uiResourceProvider?.lineColor() ?: Color.parseColor("#888888"))
        binding.firstText.setTextColor(IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999"))
    }

    companion object {
        // A published plot fills the view only while it still shows that plot
        @JvmStatic
        fun onPlotChanged(msgView: SharePlotMsgView, vo: PlotVo) {
            if (vo.id == msgView.boundPlotId) {
                msgView.bindPlot(vo)
            }
        }
    }

    override fun contentView(): ViewGroup? = this

    override fun onViewDetached() {
        super.onViewDetached()
        XEventBus.unObserve("SharePlotMsg", eventObserver)
    }

    private fun bindPlot(plot: PlotVo) {
        IMImageLoader.displayImageUrl(binding.iconImage, plot.icon)
        binding.thirdText.text = plot.title
        binding.secondText.text = plot.content
    }

    private fun clear() {
        binding.thirdText.text = null
        binding.secondText.text = null
        // Resource 0 leaves the icon empty.
        binding.iconImage.setImageResource(0)
    }

    override fun setMessage(message: Message, prevMessage: Message?, index: Int?, session: Session?, vhOperator: IMMsgVHOperator?) {
        val shareMsg = SharePlotMsg.parse(message.content ?: "")
        if (shareMsg == null) {
            boundPlotId = null
            clear()
            return
        }
        // Clears only when the plot changes. A reused row must not show the previous plot, while
        // rebinding the same plot keeps its text instead of blanking it.
        if (boundPlotId != shareMsg.id) {
            clear()
        }
        boundPlotId = shareMsg.id
        // Without a SharePlotProcessor for this type, the card stays as just cleared, or as it was
        // for the same id.
        val processor = IMCoreManager.getMessageModule().getMsgProcessor(message.type) as? SharePlotProcessor ?: return
        val plot = processor.loadPlot(shareMsg.id)
        if (plot != null) {
            bindPlot(plot)
        } else {
            // Not loaded yet: the plot arrives through the event
            XEventBus.observe("SharePlotMsg", eventObserver)
        }
    }

    override fun setPosition(position: IMMsgPosType) {
    }
}
