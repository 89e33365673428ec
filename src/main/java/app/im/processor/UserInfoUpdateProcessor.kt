/*
 * Handles user-info-update messages by parsing the JSON content, writing the user into the local
 * user table, and then queuing an acknowledgement. A parse or save exception is only printed, so
 * the acknowledgement step still runs after a failure. A message with no content returns at once
 * and is never acknowledged here.
 */
package app.im.processor

import app.mapper.ListUtils2
import app2.MessageType
import com.google.gson.Gson
import com.veldevio.sirius.im.modules.msg.user.UserInfoUpdateMsg
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgOperateStatus
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

/**
 * 用户信息更新
 */
class UserInfoUpdateProcessor : IMBaseMsgProcessor() {
    override fun messageType(): Int {
        return MessageType.UserInfoUpdated.value
    }

    override fun received(message: Message, isSend: Boolean) {
        val content = message.content ?: return
        try {
            val userInfoUpdateMsg = Gson().fromJson(content, UserInfoUpdateMsg::class.java)
            saveUserInfo(userInfoUpdateMsg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Queues an ack only while the Ack bit is clear in oprStatus, so a message already marked
        // acknowledged is not queued again.
        if ((message.oprStatus and MsgOperateStatus.Ack.value) == 0) {
            IMCoreManager.getMessageModule().ackMessageToCache(message)
        }
    }

    private fun saveUserInfo(msg: UserInfoUpdateMsg) {
        val user = IMCoreManager.getDb().userDao().findById(msg.user.id)
        if (user != null) {
            val newTime = msg.user.updateTime ?: IMCoreManager.getSeverTime()
            // A stored user is overwritten only by a strictly newer time: stored 100 and update
            // 150 replaces the row, while 100 and 100 keeps it. A null updateTime counts as the
            // current server time.
            if (user.mTime < newTime) {
                val userEntity = ListUtils2.listOf(msg.user.toUser())
                IMCoreManager.getDb().userDao().insertOrReplace(userEntity)
            }
        } else {
            // An unknown user is inserted with ignore-on-conflict, so a row added meanwhile is
            // kept.
            val userEntity = ListUtils2.listOf(msg.user.toUser())
            IMCoreManager.getDb().userDao().insertOrIgnore(userEntity)
        }
    }

    /**
     * Returns true for every message, whatever its content.
     */
    override fun needReprocess(message: Message): Boolean {
        return true
    }
}
