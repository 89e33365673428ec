/*
 * Holds one auction id, mapped by Gson from auction_id and parcelled as a single Long that
 * createFromParcel reads back into the same field.
 */
package com.veldevio.sirius.repository.api.auction.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreateAuctionResp(
    /**
     * 竞拍标识
     */
    @SerializedName("auction_id")
    val auctionId: Long
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(auctionId)
    }

    companion object CREATOR : Parcelable.Creator<CreateAuctionResp> {
        override fun createFromParcel(parcel: Parcel) = CreateAuctionResp(parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<CreateAuctionResp>(size)
    }
}
