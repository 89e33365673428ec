/*
 * Holds one user as Gson reads it from JSON and as it is parcelled between components; avatar, sex
 * and status may be null.
 */
package com.zenravan.im.android.core.db.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class User(
    @SerializedName("id") var id: Long,
    @SerializedName("display_id") var displayId: String,
    @SerializedName("nickname") var nickname: String,
    @SerializedName("avatar") var avatar: String?,
    @SerializedName("sex") var sex: Int?,
    @SerializedName("status") var status: Int?,
    @SerializedName("ext_data") var extData: String?,
    @SerializedName("c_time") var cTime: Long,
    @SerializedName("m_time") var mTime: Long,
) : Parcelable {

    /**
     * all is one shared instance whose fields are all var, so a change made through any reference
     * is seen by every caller.
     */
    companion object {
        /**
         * Stands for "everyone" where a member is picked (@all); no real user has id -1.
         */
        @JvmField
        val all = User(-1L, "", "all", null, null, null, null, 0L, 0L)
    }
}
