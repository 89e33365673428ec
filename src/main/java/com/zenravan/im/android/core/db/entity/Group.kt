/*
 * Holds one group as Gson reads it from JSON, with each snake_case key mapped to its field, and it
 * can be passed between Android components as a Parcelable. @Keep stops code shrinking from
 * renaming the fields that Gson finds by reflection. sessionId links the group to its
 * conversation.
 */
package com.zenravan.im.android.core.db.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Group(
    @SerializedName("id") var id: Long,
    @SerializedName("display_id") var displayId: String,
    @SerializedName("name") var name: String,
    @SerializedName("session_id") var sessionId: Long,
    @SerializedName("owner_id") var ownerId: Long,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("announce") var announce: String,
    @SerializedName("qrcode") var qrcode: String,
    @SerializedName("enter_flag") var enterFlag: Int,
    @SerializedName("member_count") var memberCount: Int,
    @SerializedName("ext_data") var extData: String?,
    @SerializedName("c_time") var cTime: Long,
    @SerializedName("m_time") var mTime: Long,
) : Parcelable
