/*
 * Registers under UN_SUPPORT_TYPE instead of a MsgType value and draws an IMUnSupportMsgView in a
 * bubble at the row's position. It turns replying off and describes each such message with one
 * fixed localized string.
 */
package com.zenravan.im.android.ui.provider.msg

import android.content.Context
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.provider.msg.view.IMUnSupportMsgView

/**
 * Shows messages of a type no provider is registered for.
 */
internal class IMUnSupportMsgIVProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int = UN_SUPPORT_TYPE

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return IMUnSupportMsgView(context).apply {
            this.setPosition(position)
        }
    }

    override fun hasBubble(): Boolean = true

    /**
     * Rows from this provider cannot be replied to.
     */
    override fun canReply(): Boolean = false

    override fun msgDesc(msg: Message): String = IMCoreManager.app.getString(R.string.im_un_support_msg)

    companion object {
        // messageType returns this, not a MsgType value.
        const val UN_SUPPORT_TYPE = -1
    }
}
