package com.zenravan.im.android.core.db.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A message (table message). id is the client id, msgId the server id (0 until the server has
 * acknowledged it). content is what the sender wrote, data what the client derived from it
 * (local paths, sizes).
 */
@Keep
@Parcelize
data class Message(
    @SerializedName("id") var id: Long,
    @SerializedName("session_id") var sessionId: Long,
    @SerializedName("from_u_id") var fromUId: Long,
    @SerializedName("msg_id") var msgId: Long,
    @SerializedName("type") var type: Int,
    @SerializedName("content") var content: String?,
    @SerializedName("data") var data: String?,
    @SerializedName("send_status") var sendStatus: Int,
    @SerializedName("opr_status") var oprStatus: Int,
    @SerializedName("r_users") var rUsers: String?,
    @SerializedName("r_msg_id") var rMsgId: Long?,
    @SerializedName("at_users") var atUsers: String?,
    @SerializedName("ext_data") var extData: String?,
    @SerializedName("c_time") var cTime: Long,
    @SerializedName("m_time") var mTime: Long,
) : Parcelable {

    /** The ids of the users mentioned, which atUsers holds joined by "#". */
    val atUIds: List<Long> get() = atUsers?.split("#")?.mapNotNull { it.toLongOrNull() } ?: listOf()

    /** The ids of the users who have read the message, which rUsers holds joined by ",". */
    val readUIds: List<Long> get() = rUsers?.split(",")?.mapNotNull { it.toLongOrNull() } ?: listOf()

    /** The message this one replies to (rMsgId), when the list has loaded it; not stored. */
    @IgnoredOnParcel
    @Transient
    var referMsg: Message? = null
}
