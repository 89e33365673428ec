/*
 * Wraps a list of AuctionVo for a query response and makes it Parcelable by writing the list
 * length followed by each element. The parcel constructor reverses this layout, so the two methods
 * must agree on it.
 */
package com.veldevio.sirius.repository.api.auction.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QueryAuctionListResp(
    @SerializedName("auctions")
    val auctions: List<AuctionVo>
): Parcelable {
    /**
     * Rebuilds the list by reading the count that was written first, then that many parcelable
     * entries with this class's loader. A null entry makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<AuctionVo>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(QueryAuctionListResp::class.java.classLoader)!!)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // size first, then each entry
        parcel.writeInt(auctions.size)
        for (auction in auctions) {
            // Each element is written as a full parcelable with its class name, which is what
            // readParcelable expects when reading back.
            parcel.writeParcelable(auction, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryAuctionListResp> {
            override fun createFromParcel(parcel: Parcel): QueryAuctionListResp {
                return QueryAuctionListResp(parcel)
            }

            override fun newArray(size: Int): Array<QueryAuctionListResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
