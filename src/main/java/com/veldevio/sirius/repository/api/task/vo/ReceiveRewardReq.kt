/*
 * Holds a single key string, serialized by Gson as "key" and parcelled as one string.
 */
package com.veldevio.sirius.repository.api.task.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ReceiveRewardReq(
    @SerializedName("key")
    var key: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReceiveRewardReq> {
        override fun createFromParcel(parcel: Parcel): ReceiveRewardReq {
            // Because key is non-null, a null string in the parcel fails the !! check with a
            // NullPointerException.
            return ReceiveRewardReq(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReceiveRewardReq?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
    }
}
