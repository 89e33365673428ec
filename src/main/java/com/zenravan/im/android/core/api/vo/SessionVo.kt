/*
 * Maps a session from the server's JSON via Gson and converts it into the local Session entity.
 */
package com.zenravan.im.android.core.api.vo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zenravan.im.android.core.db.entity.Session

/**
 * A session as the IM server returns it for the current user.
 */
@Keep
class SessionVo(
    @SerializedName("s_id") var id: Long,
    @SerializedName("parent_id") var parentId: Long,
    @SerializedName("type") var type: Int,
    @SerializedName("entity_id") var entityId: Long,
    @SerializedName("name") var name: String?,
    @SerializedName("note_name") var noteName: String?,
    @SerializedName("note_avatar") var noteAvatar: String?,
    @SerializedName("remark") var remark: String?,
    @SerializedName("mute") var mute: Int,
    @SerializedName("status") var status: Int,
    @SerializedName("role") var role: Int,
    @SerializedName("top") var top: Long,
    @SerializedName("ext_data") var extData: String?,
    @SerializedName("member_count") var memberCount: Int,
    @SerializedName("function_flag") var functionFlag: Long,
    @SerializedName("deleted") var deleted: Int,
    @SerializedName("c_time") var cTime: Long,
    @SerializedName("m_time") var mTime: Long,
) {

    fun toSession(): Session {
        // A null name or remark becomes "". The literal 0 and null arguments fill local columns
        // that have no field in this response, so a fresh session starts with them at zero or
        // null.
        return Session(
            id, parentId, type, entityId, name ?: "", noteName, noteAvatar, remark ?: "",
            mute, status, role, top, extData, 0, null, null, 0, 0, memberCount, functionFlag,
            deleted, cTime, mTime
        )
    }
}
