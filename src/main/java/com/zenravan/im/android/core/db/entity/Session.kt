package com.zenravan.im.android.core.db.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A conversation (table session). The fields up to functionFlag and the times come from the
 * server; unReadCount, draft, lastMsg and the sync times are kept on this device.
 */
@Keep
@Parcelize
data class Session(
    @SerializedName("id") var id: Long,
    @SerializedName("parent_id") var parentId: Long,
    @SerializedName("type") var type: Int,
    @SerializedName("entity_id") var entityId: Long,
    @SerializedName("name") var name: String,
    @SerializedName("note_name") var noteName: String?,
    @SerializedName("note_avatar") var noteAvatar: String?,
    @SerializedName("remark") var remark: String,
    @SerializedName("mute") var mute: Int,
    @SerializedName("status") var status: Int,
    @SerializedName("role") var role: Int,
    @SerializedName("top_timestamp") var topTimestamp: Long,
    @SerializedName("ext_data") var extData: String?,
    @SerializedName("unread_count") var unReadCount: Int,
    @SerializedName("draft") var draft: String?,
    @SerializedName("last_msg") var lastMsg: String?,
    @SerializedName("msg_sync_time") var msgSyncTime: Long,
    @SerializedName("member_sync_time") var memberSyncTime: Long,
    @SerializedName("member_count") var memberCount: Int,
    @SerializedName("function_flag") var functionFlag: Long,
    @SerializedName("deleted") var deleted: Int,
    @SerializedName("c_time") var cTime: Long,
    @SerializedName("m_time") var mTime: Long,
) : Parcelable {

    /**
     * Takes the server-side fields of another copy of this session; the local ones (unread count,
     * draft, last message, sync times) stay.
     */
    fun merge(session: Session) {
        parentId = session.parentId
        type = session.type
        entityId = session.entityId
        name = session.name
        noteName = session.noteName
        noteAvatar = session.noteAvatar
        remark = session.remark
        mute = session.mute
        status = session.status
        role = session.role
        topTimestamp = session.topTimestamp
        extData = session.extData
        memberCount = session.memberCount
        functionFlag = session.functionFlag
        deleted = session.deleted
        cTime = session.cTime
        mTime = session.mTime
    }
}
