/*
 * Wraps one AuctionVo parsed from the auction key and parcels it as a nested Parcelable.
 */
package com.veldevio.sirius.repository.api.auction.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QueryAuctionDetailResp(
    @SerializedName("auction") val auction: AuctionVo
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(auction, flags)
    }

    companion object CREATOR : Parcelable.Creator<QueryAuctionDetailResp> {
        override fun createFromParcel(parcel: Parcel): QueryAuctionDetailResp {
            // The not-null assertion matches the non-null auction property; a null marker in the
            // parcel would make it throw.
            return QueryAuctionDetailResp(parcel.readParcelable<AuctionVo>(QueryAuctionDetailResp::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<QueryAuctionDetailResp?> {
            return arrayOfNulls(size)
        }
    }
}
