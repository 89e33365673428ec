/*
 * Renders record messages inside a bubble with a fixed localized summary. A tap on the body
 * becomes a request to the shared media previewer to open the record for its session.
 */
package com.zenravan.im.android.ui.provider.msg

import android.app.Activity
import android.content.Context
import android.view.View

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import com.zenravan.im.android.ui.provider.msg.view.IMRecordMsgView

/**
 * 针对记录消息类型的渲染提供者
 */
internal class IMRecordMsgIVProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int {

        return MsgType.Record.value
    }

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {

        return IMRecordMsgView(context).apply {
            this.setPosition(position)
        }
    }

    override fun hasBubble(): Boolean = true

    override fun msgDesc(msg: Message): String {
        return IMCoreManager.app.getString(R.string.im_record_msg)
    }

    /**
     * Any Activity context yields true, even when session is null or IMUIManager.mediaPreviewer is
     * unset and nothing opens; other contexts yield false without touching the previewer.
     */
    override fun onMsgBodyClick(context: Context, msg: Message, session: Session?, originView: View, sender: IMMsgSender?): Boolean {
        if (context is Activity) {
            if (session != null) {
                // The safe call makes this a no-op when no previewer has been set.
                IMUIManager.mediaPreviewer?.previewRecordMessage(context, session, msg)
            }
            return true
        }

        return false
    }
}
