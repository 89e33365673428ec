/*
 * Offers a Multi-select action that switches the chat into select mode with the pressed message
 * already selected.
 */
package com.zenravan.im.android.ui.provider.operator

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * Starts select mode with the message selected, so that several messages can be deleted or
 * forwarded together.
 */
open class IMMsgMultiSelectOperator : IMMessageOperator() {

    override fun id(): String = "MultiSelect"

    override fun title(context: Context): String = context.getString(R.string.multi_select)

    override fun icon(): Drawable? = ContextCompat.getDrawable(IMCoreManager.app, R.drawable.ic_msg_opr_multi_select)

    override fun onClick(sender: IMMsgSender, message: Message) {
        sender.setSelectMode(true, message)
    }

    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        // Every type but the time line qualifies, including revoke notices and unsent messages.
        // Forward and Revoke, by contrast, also require a successful send status.
        return message.type != MsgType.TimeLine.value
    }
}
