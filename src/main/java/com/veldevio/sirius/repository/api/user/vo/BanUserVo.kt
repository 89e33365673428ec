/*
 * Describes a ban record: its type, reason, duration and creation time, plus the banned user. It
 * is parsed from JSON by Gson and passed as a Parcelable. The nested BasisUserVo is parcelled with
 * writeParcelable, which stores its class name, so reading finds its CREATOR by that name.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class BanUserVo(
    @SerializedName("ban_type")
    val banType: Int,               // 封禁类型
    @SerializedName("ban_reason")
    val banReason: String,          // 封禁原因
    @SerializedName("ban_duration")
    val banDuration: Long,          // 封禁时长
    @SerializedName("create_time")
    val createTime: Long,           // 创建封禁记录的时间
    @SerializedName("user")
    val user: BasisUserVo           // 被封禁的用户信息
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: an int, a string, two longs, then the nested
     * user. Changing either side alone misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable(BanUserVo::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(banType)
            writeString(banReason)
            writeLong(banDuration)
            writeLong(createTime)
            writeParcelable(user, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BanUserVo> {
        override fun createFromParcel(parcel: Parcel): BanUserVo {
            return BanUserVo(parcel)
        }

        override fun newArray(size: Int): Array<BanUserVo?> {
            return arrayOfNulls(size)
        }
    }


}
