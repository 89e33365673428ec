/*
 * Holds a user record for a LantaRia entity, mapped from JSON by Gson through its SerializedName
 * keys and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because Parcel values carry
 * no names. Each nullable number is preceded by an Int flag: 0 for null, 1 for present. Strings
 * rely on Parcel's own null handling. The nested lantaRia object is written last by its own
 * writeToParcel and read back by LantaRiaVo.CREATOR.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserLantaRiaVo (
    @SerializedName("id")
    val id: Long,
    @SerializedName("session_id")
    val sessionId: Long? = null,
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
    @SerializedName("ai_api_id")
    var aiApiId: Long? = null,
    @SerializedName("smart_entity")
    val lantaRia: LantaRiaVo
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserLantaRiaVo> {
        override fun createFromParcel(parcel: Parcel): UserLantaRiaVo {
            // Arguments follow writeToParcel's order exactly, reading each flag before its value;
            // a flag of 0 skips the value read, so the next read starts at the following field's
            // flag.
            return UserLantaRiaVo(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                LantaRiaVo.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<UserLantaRiaVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // For example, sessionId = 42 writes Int 1 then Long 42, while null writes only Int 0 and
        // no Long.
        if (sessionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(sessionId)
        }
        if (imageMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because imageMode is a var property, which Kotlin cannot smart-cast
            // after the null check; sessionId is a val and needs none.
            dest.writeInt(imageMode!!)
        }
        if (personalityMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(personalityMode!!)
        }
        dest.writeString(userName)
        if (userSex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userSex!!)
        }
        dest.writeString(relationSetting)
        dest.writeString(chatSetting)
        if (aiApiId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(aiApiId!!)
        }
        // Written last, so createFromParcel can hand the remaining data to LantaRiaVo.CREATOR
        // after all flat fields are consumed.
        lantaRia.writeToParcel(dest, flags)
    }
}
