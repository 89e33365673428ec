/*
 * Holds a moment's unlock value, an optional gift, an unlock count and an optional description
 * under Gson names, parcelled in field order. unlock and unlockCount are vars, so holders can
 * change them in place.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.gift.vo.GiftVo

data class MomentLockInfo(
    @SerializedName("unlock")
    var unlock: Int,
    @SerializedName("gift")
    val gift: GiftVo?,
    @SerializedName("unlock_count")
    var unlockCount: Int,
    @SerializedName("description")
    val description: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(unlock)
        // writeParcelable accepts a null gift, and readParcelable on the read side gives it back
        // as null.
        dest.writeParcelable(gift, flags)
        dest.writeInt(unlockCount)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<MomentLockInfo> {
        override fun createFromParcel(source: Parcel): MomentLockInfo = MomentLockInfo(
            source.readInt(),
            source.readParcelable(MomentLockInfo::class.java.classLoader),
            source.readInt(),
            source.readString()
        )

        override fun newArray(size: Int): Array<MomentLockInfo?> = arrayOfNulls(size)
    }
}
