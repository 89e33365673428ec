/*
 * Renders a shared-entity message as an icon, nickname and score. It fills them from the
 * processor's loaded entity or, when that entity is not loaded yet, observes the event bus through
 * eventObserver. setMessage sets boundEntityId, which onLantaRiaChanged checks before binding, so
 * a recycled view ignores updates for an entity it no longer shows. The observer is removed only
 * in onViewDetached.
 */
package com.veldevio.sirius.im.modules.msg.share.lantaRia

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.graphics.toColorInt

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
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

import app.ui.binding.ItemSummaryBinding

import app.share.smart.LantaRiaShareProcessor
import app.share.smart.LantaRiaObserver

class ShareLantaRiaView(context: Context) : RelativeLayout(context), IMsgBodyView {
    private val binding = ItemSummaryBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_summary, this, true))
    private var vhOperator: IMMsgVHOperator? = null
    /**
     * Null means nothing is bound, and onLantaRiaChanged then ignores every update.
     */
    private var boundEntityId: Long? = null
    private val eventObserver = LantaRiaObserver(this)

    init {
        binding.contentLayout.setGradientShape(Color.BLACK.withAlpha(0.2f), Color.BLACK.withAlpha(0.72f), floatArrayOf(0f, 0f, 0f, 0f), false)
        // Falls back to fixed grey colors when no UI resource provider is set.
        binding.dividerView.setBackgroundColor(IMUIManager.uiResourceProvider?.lineColor() ?: "#888888".toColorInt())
        binding.firstText.setTextColor(IMUIManager.uiResourceProvider?.tipTextColor() ?: "#999999".toColorInt())
    }

    companion object {
        // Called when an entity is published; only updates the view if it still shows that entity
        @JvmStatic
        fun onLantaRiaChanged(msgView: ShareLantaRiaView, vo: LantaRiaVo) {
            val id = vo.id
            if (id == msgView.boundEntityId) {
                msgView.bindEntity(vo)
            }
        }
    }

    override fun contentView(): ViewGroup? {
        return this
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Stops the bus from delivering to this view after detachment; this is the only unObserve
        // matching the observe in setMessage.
        XEventBus.unObserve("ShareLantaRiaMsg", eventObserver)
    }

    private fun bindEntity(entity: LantaRiaVo) {
        IMImageLoader.displayImageUrl(binding.iconImage, entity.avatar)
        binding.thirdText.text = entity.nickname

        binding.secondText.text = entity.scoreString()
    }

    override fun setMessage(
        message: Message,
        prevMessage: Message?,
        index: Int?,
        session: Session?,
        vhOperator: IMMsgVHOperator?
    ) {
        this.vhOperator = vhOperator
        val lantaRia = ShareLantaRiaMsg.parse(message.content ?: "")
        if (lantaRia != null) {
            // Clearing when the id changes keeps a reused view from showing the previous entity's
            // text and icon while the new one loads; a rebind of the same id keeps what is shown.
            if (boundEntityId == null || boundEntityId != lantaRia.id) {
                boundEntityId = null
                binding.thirdText.text = null
                binding.secondText.text = null
                binding.iconImage.setImageResource(0)
            }
            // Set before the lookup so that a later publish of this id passes the check in
            // onLantaRiaChanged.
            boundEntityId = lantaRia.id

            // Without a LantaRiaShareProcessor for this type, the view stays cleared or keeps the
            // same-id content, and no observer is registered.
            val processor = IMCoreManager.messageModule.getMsgProcessor(message.type) as? LantaRiaShareProcessor ?: return
            // A found entity is bound at once and no observer is added; a missing one registers
            // the same eventObserver on each such bind.
            processor.findEntity(lantaRia.id)?.let { entity ->
                bindEntity(entity)
            } ?: run {
                // Entity not loaded yet: wait for it to be published
                XEventBus.observe("ShareLantaRiaMsg", eventObserver)
            }
        } else {
            // Unparseable or empty content clears everything, so onLantaRiaChanged ignores any
            // later publish.
            boundEntityId = null
            binding.thirdText.text = null
            binding.secondText.text = null
            binding.iconImage.setImageResource(0)
        }
    }

    override fun setPosition(position: IMMsgPosType) {

    }
}
