/*
 * Carries an update request keyed by a non-null id, with Gson names for the JSON form and a
 * hand-written Parcel format. The id is written first as a plain long. The optional ints follow
 * behind presence flags, and the strings go through writeString. UserLantaRiaReqParcelCreator
 * reads them back by position only, so the write and read sequences must change together.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateUserLantaRiaReq(
    @SerializedName("id")
    val id: Long,
    @SerializedName("image_mode")
    var imageMode: Int? = null,
    @SerializedName("personality_mode")
    var personalityMode: Int? = null,
    @SerializedName("user_name")
    var userName: String? = null,
    @SerializedName("user_sex")
    var userSex: Int? = null,
    @SerializedName("relation_setting")
    var relationSetting: String? = null,
    @SerializedName("chat_setting")
    var chatSetting: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id cannot be null, so it is written with no presence flag, matching the bare readLong at
        // the start of createFromParcel.
        parcel.writeLong(id)
        // Nullable values are written as a presence flag (0/1) followed by the value
        val imageMode = this.imageMode
        if (imageMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageMode)
        }
        val personalityMode = this.personalityMode
        if (personalityMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(personalityMode)
        }
        // writeString encodes null itself, so userName needs no separate flag.
        parcel.writeString(userName)
        val userSex = this.userSex
        if (userSex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userSex)
        }
        parcel.writeString(relationSetting)
        parcel.writeString(chatSetting)
    }

    class UserLantaRiaReqParcelCreator : Parcelable.Creator<UpdateUserLantaRiaReq> {
        override fun createFromParcel(parcel: Parcel): UpdateUserLantaRiaReq {
            // Arguments are evaluated in the order written, so this order must match writeToParcel
            // field by field.
            return UpdateUserLantaRiaReq(
                id = parcel.readLong(),
                imageMode = if (parcel.readInt() == 0) null else parcel.readInt(),
                personalityMode = if (parcel.readInt() == 0) null else parcel.readInt(),
                userName = parcel.readString(),
                userSex = if (parcel.readInt() == 0) null else parcel.readInt(),
                relationSetting = parcel.readString(),
                chatSetting = parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<UpdateUserLantaRiaReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateUserLantaRiaReq> = UserLantaRiaReqParcelCreator()
    }
}
