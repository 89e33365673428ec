/*
 * Holds the bid history for a response and parcels it as a length followed by each BidVo. Reading
 * reverses the same layout, so any change to one side must also be made on the other.
 */
package com.veldevio.sirius.repository.api.auction.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QueryBidListResp(
    @SerializedName("bid_history")
    val bidHistory: List<BidVo>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<BidVo>().apply {
            repeat(parcel.readInt()) {
                // A null entry in the parcel makes the !! throw instead of putting null into the
                // list.
                add(parcel.readParcelable(QueryBidListResp::class.java.classLoader)!!)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // size first, then each entry
        parcel.writeInt(bidHistory.size)
        for (bid in bidHistory) {
            parcel.writeParcelable(bid, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QueryBidListResp> {
        override fun createFromParcel(parcel: Parcel): QueryBidListResp {
            return QueryBidListResp(parcel)
        }

        override fun newArray(size: Int): Array<QueryBidListResp?> {
            return arrayOfNulls(size)
        }
    }
}
