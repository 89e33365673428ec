/*
 * Describes one role of a plot as parsed by Gson and flattens it into an Android Parcel.
 * writeToParcel and createFromParcel walk the fields in one fixed order, so any field that is
 * added, removed or reordered must change in both the same way. Each nullable long travels as a
 * presence flag, followed by the value only when it is present.
 */
package com.veldevio.sirius.repository.api.plot.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.aimedia.vo.AIVoice
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

open class PlotRoleVo(
    // 角色id
    @SerializedName("id")
    var id: Long,

    // 头像
    @SerializedName("avatar")
    var avatar: String,

    @SerializedName("nickname")
    var nickname: String,

    @SerializedName("descriptor")
    var descriptor: String,

    @SerializedName("sex")
    var sex: Int,

    @SerializedName("sort")
    var sort: Int,

    // 角色所属用户
    @SerializedName("user_id")
    var userId: Long?,

    // 角色所属用户信息
    @SerializedName("user")
    var user: BasisUserVo?,

    @SerializedName("voice_id")
    var voiceId: Long?,

    @SerializedName("voice")
    var voice: AIVoice?,

    // 不可见配置
    @SerializedName("hidden_setting")
    var hiddenSetting: String,

    @Transient
    var selected: Boolean = false
):Parcelable{

    companion object CREATOR : Parcelable.Creator<PlotRoleVo> {
        override fun createFromParcel(parcel: Parcel) =
            PlotRoleVo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    // A zero flag means writeToParcel saw a null userId and wrote no long, so
                    // nothing more is read. For userId 42 the stream holds 1 and then 42.
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readParcelable(PlotRoleVo::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readParcelable(PlotRoleVo::class.java.classLoader),
                parcel.readString()!!,
                parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<PlotRoleVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeString(descriptor)
        parcel.writeInt(sex)
        parcel.writeInt(sort)
        // This flag must stay in step with the check in createFromParcel. Without it, every later
        // read would shift by one value.
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId!!)
        }
        parcel.writeParcelable(user, flags)
        if (voiceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(voiceId!!)
        }
        parcel.writeParcelable(voice, flags)
        parcel.writeString(hiddenSetting)
        // Kotlin's @Transient makes the field transient, so Gson skips selected and it stays false
        // after JSON parsing. The parcel still keeps it as 1 or 0, so it survives being passed
        // between components.
        parcel.writeInt(if (selected) 1 else 0)
    }
}
