/*
 * Shows a red-packet message in the summary layout. setMessage parses the content, puts the title
 * in the third text and a status label in the second. The first text is tinted with the provider's
 * tip colour, or grey when no provider is set.
 */
package com.veldevio.sirius.im.modules.msg.redpack

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ui.binding.ItemSummaryBinding
import com.veldevio.sirius.R
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * Body of a red-packet message: its title and, once opened or gone, its status.
 */
class RedPackMsgView(context: Context) : RelativeLayout(context), IMsgBodyView {
    private val binding = ItemSummaryBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_summary, this, true))

    init {
        binding.firstText.setTextColor(IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999"))
    }

    override fun contentView(): ViewGroup? = this

    /**
     * Both texts are rewritten on every bind, so a reused view never keeps the previous message's
     * title or status.
     */
    override fun setMessage(message: Message, prevMessage: Message?, index: Int?, session: Session?, vhOperator: IMMsgVHOperator?) {
        // Null or malformed content gives a null redPack, so the title becomes empty and the
        // status text is cleared.
        val redPack = RedPackMsgModel.parse(message.content ?: "")?.redPack
        binding.thirdText.text = redPack?.title ?: ""
        // Status 1 is a red packet that is gone, 2 one I received; others are still open.
        binding.secondText.text = when (redPack?.status) {
            1 -> context.getString(R.string.status_red_pack_finished)
            2 -> context.getString(R.string.status_red_pack_received)
            else -> null
        }
    }

    override fun setPosition(position: IMMsgPosType) {
    }
}
