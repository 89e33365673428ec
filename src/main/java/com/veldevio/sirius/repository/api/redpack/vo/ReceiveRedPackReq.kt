/*
 * Holds the id of the red pack to receive. It is named red_pack_id in JSON and written to a Parcel
 * as one Long.
 */
package com.veldevio.sirius.repository.api.redpack.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class ReceiveRedPackReq(
        // 红包id
        @SerializedName("red_pack_id")
        val redPackId: Long
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Parcel holds only this Long, so the writer and createFromParcel stay in step as long
        // as fields are added on both sides together.
        dest.writeLong(redPackId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiveRedPackReq> = ReceiveRedPackReqCreator()
    }

    class ReceiveRedPackReqCreator : Parcelable.Creator<ReceiveRedPackReq> {
        override fun createFromParcel(parcel: Parcel): ReceiveRedPackReq {
            // The single readLong mirrors the single writeLong above.
            return ReceiveRedPackReq(
                    redPackId = parcel.readLong())
        }

        override fun newArray(size: Int): Array<ReceiveRedPackReq?> {
            return arrayOfNulls(size)
        }
    }
}
