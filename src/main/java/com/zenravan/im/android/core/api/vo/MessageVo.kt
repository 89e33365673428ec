package com.zenravan.im.android.core.api.vo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zenravan.im.android.core.MsgOperateStatus
import com.zenravan.im.android.core.MsgSendStatus
import com.zenravan.im.android.core.db.entity.Message

/**
 * A message as the IM server sends and returns it. cId is the sender's client id, msgId the id
 * the server gave it, rUsers the ids of the members who have read it, joined by ",".
 */
@Keep
class MessageVo(
    @SerializedName("c_id") var cId: Long,
    @SerializedName("s_id") var sId: Long,
    @SerializedName("f_u_id") var fUid: Long,
    @SerializedName("msg_id") var msgId: Long,
    @SerializedName("type") var type: Int,
    @SerializedName("body") var body: String?,
    @SerializedName("status") var status: Int?,
    @SerializedName("at_users") var atUsers: String?,
    @SerializedName("r_msg_id") var rMsgId: Long?,
    @SerializedName("ext_data") var extData: String?,
    @SerializedName("c_time") var cTime: Long,
    @SerializedName("r_users") var rUsers: String? = null,
) {

    fun toMessage(): Message {
        return Message(
            cId, sId, fUid, msgId, type, body, null, MsgSendStatus.Success.value,
            status ?: 0, rUsers, rMsgId, atUsers, extData, cTime, cTime
        )
    }

    companion object {
        /**
         * The request form of a message to send; the content is the one already encrypted.
         */
        @JvmStatic
        fun fromMessage(message: Message, body: String?): MessageVo {
            return MessageVo(
                message.id, message.sessionId, message.fromUId, 0, message.type, body,
                message.oprStatus and MsgOperateStatus.Update.value, message.atUsers, message.rMsgId,
                message.extData, message.cTime
            )
        }
    }
}
