/*
 * Mirrors a contact as the server sends it and converts it into the local Contact entity.
 */
package com.veldevio.sirius.repository.api.contact.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenravan.im.android.core.db.entity.Contact
import kotlinx.parcelize.Parcelize

@Parcelize
class ContactVo(
    @SerializedName("id") val id: Long,
    @SerializedName("session_id") val sessionId: Long?,
    @SerializedName("note_name") val noteName: String?,
    @SerializedName("relation") val relation: Int,
    @SerializedName("ext_data") val extData: String?,
    @SerializedName("c_time") val cTime: Long,
    @SerializedName("m_time") val mTime: Long
) : Parcelable {
    /**
     * The arguments are positional and must follow the order of Contact's constructor. cTime and
     * mTime are both Long, so swapping them would still compile.
     */
    fun toContact(): Contact = Contact(id, sessionId, noteName, relation, extData, cTime, mTime)
}
