/*
 * Holds a task key, a timestamp and an optional data string, serialized by Gson under those keys
 * and written to a Parcel in the same order that createFromParcel reads them back.
 */
package com.veldevio.sirius.repository.api.task.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FinishTaskReq (
    @SerializedName("key")
    var key: String,
    @SerializedName("timestamp")
    var timestamp: Long,
    @SerializedName("data")
    var data: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FinishTaskReq> {
        override fun createFromParcel(parcel: Parcel): FinishTaskReq {
            // key is non-null, so a null string read here throws a NullPointerException through
            // !!, while data may be null and is passed through unchanged.
            return FinishTaskReq(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FinishTaskReq?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeLong(timestamp)
        parcel.writeString(data)
    }
}
