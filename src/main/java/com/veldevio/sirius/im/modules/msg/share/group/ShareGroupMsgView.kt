/*
 * Draws a shared group card and keeps it current while the view is reused. setMessage records the
 * shown group id in boundId and fills the card from GroupShareProcessor.loadGroup when that
 * returns a group. When it returns null, the view observes the "ShareGroupMsg" event until a
 * GroupVo with the same id arrives. onViewDetached stops the observing.
 */
package com.veldevio.sirius.im.modules.msg.share.group

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.ui.binding.ItemSummaryBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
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
import groupshare.GroupShareProcessor

/**
 * Body of a shared group card; boundId is the group this reused view shows now.
 */
class ShareGroupMsgView(context: Context) : RelativeLayout(context), IMsgBodyView {
    private val binding = ItemSummaryBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_summary, this, true))
    private var boundId: Long? = null
    /**
     * Events for other groups are dropped, so a late result for a previous message never paints
     * over the card now shown.
     */
    private val eventObserver = Observer<GroupVo> {
        if (it.id == boundId) {
            bindGroup(it)
        }
    }

    init {
        // The content area gets a black gradient from 20% to 72% alpha.
        binding.contentLayout.setGradientShape(Color.BLACK.withAlpha(0.2f), Color.BLACK.withAlpha(0.72f), floatArrayOf(0f, 0f, 0f, 0f), false)
        binding.dividerView.setBackgroundColor(IMUIManager.uiResourceProvider?.lineColor() ?: Color.parseColor("#888888"))
        binding.firstText.setTextColor(IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999"))
    }

    override fun contentView(): ViewGroup? = this

    override fun onViewDetached() {
        super.onViewDetached()
        // Removes the observer so a detached view is no longer updated by group events.
        XEventBus.unObserve("ShareGroupMsg", eventObserver)
    }

    private fun bindGroup(group: GroupVo) {
        IMImageLoader.displayImageUrl(binding.iconImage, group.avatar)
        binding.thirdText.text = group.name
        binding.secondText.text = group.introduce
    }

    private fun clear() {
        binding.thirdText.text = null
        binding.secondText.text = null
        binding.iconImage.setImageResource(0)
    }

    override fun setMessage(message: Message, prevMessage: Message?, index: Int?, session: Session?, vhOperator: IMMsgVHOperator?) {
        val shareMsg = ShareGroupMsg.parse(message.content ?: "")
        // Malformed content resets boundId, so no later event can fill this card.
        if (shareMsg == null) {
            boundId = null
            clear()
            return
        }
        // Texts and icon are cleared only when the group changes. Rebinding the same group keeps
        // what is shown until fresh data replaces it.
        if (boundId != shareMsg.id) {
            clear()
        }
        boundId = shareMsg.id
        // Without a GroupShareProcessor for this message type, the card is left blank, or keeps
        // the same group's earlier data.
        val processor = IMCoreManager.getMessageModule().getMsgProcessor(message.type) as? GroupShareProcessor ?: return
        val group = processor.loadGroup(shareMsg.id)
        if (group != null) {
            bindGroup(group)
        } else {
            // Not loaded yet: the group arrives through the event
            XEventBus.observe("ShareGroupMsg", eventObserver)
        }
    }

    override fun setPosition(position: IMMsgPosType) {
    }
}
