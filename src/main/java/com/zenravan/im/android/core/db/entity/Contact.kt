package com.zenravan.im.android.core.db.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * My relation to another user (table contact); relation is a bit mask.
 */
@Keep
@Parcelize
data class Contact(
    @SerializedName("id") var id: Long,
    @SerializedName("session_id") var sessionId: Long?,
    @SerializedName("note_name") var noteName: String?,
    @SerializedName("relation") var relation: Int,
    @SerializedName("ext_data") var extData: String?,
    @SerializedName("c_time") var cTime: Long,
    @SerializedName("m_time") var mTime: Long,
) : Parcelable
