/*
 * Draws a shared template card in a chat bubble and keeps it right as list rows are reused.
 * setMessage parses the template id into boundId and shows the template SolreTixProcessor already
 * holds. If it has none, eventObserver is registered on the "ShareSolreTixMsg" bus key until
 * onViewDetached removes it. test binds a template only if its id is still boundId, so a late
 * answer for a row that moved to another message is ignored.
 */
package com.veldevio.sirius.im.modules.msg.share.template

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ui.binding.ItemSummaryBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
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
import im.processor.SolreTixProcessor
import im.processor.SwitchB
import im.processor.SwitchObserver

/**
 * Body of a shared plot-template card; boundId is the template this reused view shows now.
 */
class ShareSolreTixMsgView(context: Context) : RelativeLayout(context), IMsgBodyView {
    private val binding = ItemSummaryBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_summary, this, true))
    /**
     * Null after unparsable content, so test matches no template.
     */
    private var boundId: Long? = null
    private val eventObserver = SwitchObserver(this, SwitchB)

    init {
        // Gradient from 20% to 72% black with square corners; the grey colours below stand in when
        // no UI resource provider is set.
        binding.contentLayout.setGradientShape(Color.BLACK.withAlpha(0.2f), Color.BLACK.withAlpha(0.72f), floatArrayOf(0f, 0f, 0f, 0f), false)
        binding.dividerView.setBackgroundColor(IMUIManager.uiResourceProvider?.lineColor() ?: Color.parseColor("#888888"))
        binding.firstText.setTextColor(IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999"))
    }

    /**
     * A published template fills the view only while it still shows that template.
     */
    fun test(vo: SolreTixVo) {
        if (vo.id == boundId) {
            bindTemplate(vo)
        }
    }

    override fun contentView(): ViewGroup? = this

    override fun onViewDetached() {
        super.onViewDetached()
        XEventBus.unObserve("ShareSolreTixMsg", eventObserver)
    }

    private fun bindTemplate(template: SolreTixVo) {
        IMImageLoader.displayImageUrl(binding.iconImage, template.icon)
        binding.thirdText.text = template.title
    }

    private fun clear() {
        binding.thirdText.text = null
        binding.secondText.text = null
        binding.iconImage.setImageResource(0)
    }

    override fun setMessage(message: Message, prevMessage: Message?, index: Int?, session: Session?, vhOperator: IMMsgVHOperator?) {
        val shareMsg = ShareSolreTixMsg.parse(message.content ?: "")
        if (shareMsg == null) {
            boundId = null
            clear()
            return
        }
        // A different id clears the old icon and text first. The same id keeps what is shown, so a
        // rebind causes no blank flash.
        if (boundId != shareMsg.id) {
            clear()
        }
        // Set before loading so that a template published later can still be matched by test.
        boundId = shareMsg.id
        // If no SolreTixProcessor is registered for this type, the card is left as it is now.
        val processor = IMCoreManager.getMessageModule().getMsgProcessor(message.type) as? SolreTixProcessor ?: return
        val template = processor.loadSolreTix(shareMsg.id)
        if (template != null) {
            bindTemplate(template)
        } else {
            // Not loaded yet: the template arrives through the event
            XEventBus.observe("ShareSolreTixMsg", eventObserver)
        }
    }

    override fun setPosition(position: IMMsgPosType) {
    }
}
