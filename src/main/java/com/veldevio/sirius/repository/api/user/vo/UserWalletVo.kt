/*
 * Carries a user's wallet amounts (id, golds, optional signGolds, diamonds), filled from JSON
 * through the Gson field names and passed between Android components as a Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, with an int flag placed
 * ahead of signGolds.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.hall.NullableLongParcelWriter

open class UserWalletVo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("golds")
    var golds: Long,
    @SerializedName("sign_golds")
    var signGolds: Long?,
    @SerializedName("diamonds")
    var diamonds: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(golds)
        // Zero marks a null signGolds; createFromParcel reads this flag and reads no long for
        // signGolds when it sees 0.
        if (signGolds == null) {
            dest.writeInt(0)
        } else {
            NullableLongParcelWriter.write(dest, 1, signGolds!!)
        }
        dest.writeLong(diamonds)
    }

    companion object CREATOR : Parcelable.Creator<UserWalletVo> {
        override fun createFromParcel(parcel: Parcel): UserWalletVo {
            return UserWalletVo(
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UserWalletVo?> {
            return arrayOfNulls(size)
        }
    }
}
