/*
 * Maps a session member from the server's JSON via Gson and converts it into the local
 * SessionMember entity.
 */
package com.zenravan.im.android.core.api.vo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zenravan.im.android.core.db.entity.SessionMember

@Keep
class SessionMemberVo(
    @SerializedName("s_id") var sId: Long,
    @SerializedName("u_id") var uId: Long,
    @SerializedName("role") var role: Int,
    @SerializedName("status") var status: Int,
    @SerializedName("mute") var mute: Int,
    @SerializedName("note_name") var noteName: String?,
    @SerializedName("note_avatar") var noteAvatar: String?,
    @SerializedName("ext_data") var extData: String?,
    @SerializedName("deleted") var deleted: Int,
    @SerializedName("c_time") var cTime: Long,
    @SerializedName("m_time") var mTime: Long,
) {
    fun toSessionMember(): SessionMember {
        // The argument order differs from the field order: deleted moves to the end, after cTime
        // and mTime.
        return SessionMember(sId, uId, role, status, mute, noteName, noteAvatar, extData, cTime, mTime, deleted)
    }
}
