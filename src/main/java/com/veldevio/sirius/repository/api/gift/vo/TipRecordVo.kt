/*
 * One gift-tip record between two users, built from JSON and carried across Parcels. writeToParcel
 * emits the four ids, the three nested Parcelables, count and createTime in a fixed order.
 * createFromParcel reads them by position in exactly that order, so any field change must touch
 * both methods.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

class TipRecordVo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("from_user_id")
    val fromUserId: Long,
    @SerializedName("to_user_id")
    var toUserId: Long,
    @SerializedName("gift_id")
    var giftId: Long,
    @SerializedName("gift")
    var giftVo: GiftVo,
    @SerializedName("from_user")
    var fromUser: BasisUserVo,
    @SerializedName("to_user")
    var toUser: BasisUserVo?,
    @SerializedName("count")
    var count: Int,
    @SerializedName("create_time")
    var createTime: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(fromUserId)
        dest.writeLong(toUserId)
        dest.writeLong(giftId)
        // Nested objects go through writeParcelable, which stores their class name, so the reader
        // uses readParcelable with this class's loader.
        dest.writeParcelable(giftVo, flags)
        dest.writeParcelable(fromUser, flags)
        // toUser may be null; writeParcelable records that, and the matching readParcelable yields
        // null, unlike giftVo and fromUser, which are asserted non-null on read.
        dest.writeParcelable(toUser, flags)
        dest.writeInt(count)
        dest.writeLong(createTime)
    }

    companion object CREATOR : Parcelable.Creator<TipRecordVo> {
        override fun createFromParcel(parcel: Parcel): TipRecordVo {
            return TipRecordVo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable(TipRecordVo::class.java.classLoader)!!,
                parcel.readParcelable(TipRecordVo::class.java.classLoader)!!,
                parcel.readParcelable(TipRecordVo::class.java.classLoader),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TipRecordVo?> {
            return arrayOfNulls(size)
        }
    }
}
