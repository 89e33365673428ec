/*
 * Pairs a GiftNotificationVo with an optional Message. Both are carried across Parcels through
 * writeParcelable and readParcelable in the same order.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenravan.im.android.core.db.entity.Message

data class ShowGiftEffectVo(
    @SerializedName("notification")
    val notification: GiftNotificationVo,
    @SerializedName("msg")
    val msg: Message?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(notification, flags)
        dest.writeParcelable(msg, flags)
    }

    companion object CREATOR : Parcelable.Creator<ShowGiftEffectVo> {
        override fun createFromParcel(parcel: Parcel): ShowGiftEffectVo {
            // readParcelable returns null for a null entry. notification is non-null in the
            // constructor, so it is asserted with !!, while msg may stay null.
            return ShowGiftEffectVo(
                parcel.readParcelable(ShowGiftEffectVo::class.java.classLoader)!!,
                parcel.readParcelable(ShowGiftEffectVo::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<ShowGiftEffectVo?> {
            return arrayOfNulls(size)
        }
    }
}
