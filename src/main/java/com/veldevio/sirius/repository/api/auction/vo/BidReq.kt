/*
 * Bid request made of an auction id and a price, serialized by Gson and parcelled as two Longs.
 */
package com.veldevio.sirius.repository.api.auction.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 竞拍出价请求
 */
data class BidReq(
    /**
     * 竞拍标识
     */
    @SerializedName("auction_id") val auctionId: Long,

    /**
     * 价格
     */
    @SerializedName("price") val price: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(auctionId)
        dest.writeLong(price)
    }

    companion object CREATOR : Parcelable.Creator<BidReq> {
        /**
         * Reads auctionId then price, the order writeToParcel writes them; swapping either side
         * would silently exchange the two values.
         */
        override fun createFromParcel(parcel: Parcel) = BidReq(parcel.readLong(), parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<BidReq>(size)
    }
}
