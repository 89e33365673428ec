/*
 * Result of receiving a red pack: an Int status plus a coin amount that may be null. In the
 * Parcel, status comes first, then an Int presence flag, then a Long only when the value is
 * present. createFromParcel reads in exactly that order.
 */
package com.veldevio.sirius.repository.api.redpack.vo

import app.hall.NullableLongParcelWriter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class ReceiveRedPackRes(
        @SerializedName("status")
        val status: Int,
        @SerializedName("my_coins")
        val myCoins: Long?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        val myCoins = this.myCoins
        // A 0 flag stands for null. The reader turns 0 into null and treats any other flag as a
        // sign that a Long follows. For example, myCoins = 25 must appear as a non-zero flag
        // followed by 25.
        if (myCoins == null) {
            dest.writeInt(0)
        } else {
            NullableLongParcelWriter.write(dest, 1, myCoins)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiveRedPackRes> = ReceiveRedPackResCreator()
    }

    class ReceiveRedPackResCreator : Parcelable.Creator<ReceiveRedPackRes> {
        override fun createFromParcel(parcel: Parcel): ReceiveRedPackRes {
            return ReceiveRedPackRes(
                    status = parcel.readInt(),
                    myCoins = if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<ReceiveRedPackRes?> {
            return arrayOfNulls(size)
        }
    }


}
