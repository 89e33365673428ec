/*
 * Lets audit messages appear in the IM message list: it maps them to the Audit message type, gives
 * them a bubble, draws them with AuditMsgView and builds their preview text and tap behaviour from
 * the JSON content. The preview parses with Gson directly, while a tap uses AuditMsg.parse and
 * opens the detail page in WebAppActivity.
 */
package com.veldevio.sirius.im.modules.msg.audit

import android.content.Context
import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonParseException

import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

import app2.MessageType

class AuditMsgProvider : IMBaseMessageIVProvider() {
    override fun messageType(): Int {
        return MessageType.Audit.value
    }

    override fun hasBubble(): Boolean = true

    /**
     * Returns an empty description when the message has no content or it cannot be parsed;
     * otherwise the cast result's title is used.
     */
    override fun msgDesc(message: Message): String {
        val bodyStr = message.content ?: return ""
        val msg = try {
            // Gson returns null for empty JSON input, so the safe cast turns that case into the
            // same empty-description path as a parse failure.
            Gson().fromJson(bodyStr, AuditMsg::class.java) as? AuditMsg
        } catch (e: JsonParseException) {
            null
        } ?: return ""
        return msg.title
    }

    override fun msgBodyView(context: Context, side: IMMsgPosType): IMsgBodyView {
        return AuditMsgView(context)
    }

    override fun onMsgBodyClick(
        context: Context,
        message: Message,
        session: Session?,
        msgView: View,
        sender: IMMsgSender?
    ): Boolean {
        // Missing content is parsed as an empty string rather than skipping the parse.
        val auditMsg = AuditMsg.parse(message.content ?: "")
        val h5DetailUrl = auditMsg?.h5DetailUrl
        // Returns true only when a detail URL was found and the web page was opened; without a URL
        // the click is reported as not handled.
        return if (h5DetailUrl != null) {
            WebAppActivity.Launcher.open(context, h5DetailUrl)
            true
        } else {
            false
        }
    }

}
