/*
 * Shows bag-good messages in the chat list as bubbled BagGoodMsgView bodies for the same type
 * BagGoodMsgProcessor handles. It uses the parsed content text as the message summary. Tapping the
 * body opens the configured user bag page in WebAppActivity.
 */
package com.veldevio.sirius.im.modules.msg.sys

import android.content.Context
import android.view.View
import app.AppSession
import app2.MessageType
import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

class BagGoodMsgProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int = MessageType.UserBagGoodMsg.value

    override fun hasBubble(): Boolean = true

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return BagGoodMsgView(context)
    }

    /**
     * Returns an empty string when the content is null, fails to parse, or parses with no content
     * text.
     */
    override fun msgDesc(msg: Message): String {
        return msg.content?.let {
            BagGoodMsg.parse(it)?.let {
                it.content
            }
        } ?: ""
    }

    override fun onMsgBodyClick(context: Context, msg: Message, sess: Session?, originView: View, sender: IMMsgSender?): Boolean {
        AppSession.config?.let {
            it.userBagUrl?.let { url ->
                WebAppActivity.Launcher.open(context, url)
            }
        }
        // The tap is reported as handled even when there is no config or bag URL and nothing
        // opens.
        return true
    }
}
