/*
 * Supplies the chat UI's body view and one-line text for group membership changes. msgDesc turns
 * the decoded payload into a localized sentence, and GroupMemberChangeMsgView fetches that
 * sentence through the UI manager and styles it.
 */
package com.veldevio.sirius.im.modules.msg.group

import android.content.Context
import app2.MessageType
import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import java.util.Locale

class GroupMemberChangeMsgProvider : IMBaseMessageIVProvider() {
    override fun messageType(): Int {
        return MessageType.GroupMemberChangeMsg.value
    }

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return GroupMemberChangeMsgView(context)
    }

    /**
     * Type 1 uses change_0 and type 2 change_2, each with only the affected user's nickname; type
     * 3 uses change_3, type 4 change_1 and type 5 change_4, each with the operator first and the
     * affected user second. Missing content, an undecodable payload or any other type returns an
     * empty string, and missing nicknames are passed as empty strings.
     */
    override fun msgDesc(msg: Message): String {
        val c = msg.content ?: return ""
        val m = GroupMemberChangeMsg.fromJson3(c) ?: return ""
        val sUser = m.user.nickname ?: ""
        val mUser = m.operUser?.nickname ?: ""
        if (m.type == 1) {
            return String.format(Locale.getDefault(), IMCoreManager.getApp().getString(R.string.label_group_member_change_0), sUser)
        } else if (m.type == 2) {
            return String.format(Locale.getDefault(), IMCoreManager.getApp().getString(R.string.label_group_member_change_2), sUser)
        } else if (m.type == 3) {
            return String.format(Locale.getDefault(), IMCoreManager.getApp().getString(R.string.label_group_member_change_3), mUser, sUser)
        } else if (m.type == 4) {
            return String.format(Locale.getDefault(), IMCoreManager.getApp().getString(R.string.label_group_member_change_1), mUser, sUser)
        } else if (m.type == 5) {
            return String.format(Locale.getDefault(), IMCoreManager.getApp().getString(R.string.label_group_member_change_4), mUser, sUser)
        }
        return ""
    }

}
