/*
 * Holds one recorded bid with its bidder, for Gson parsing and Parcel transfer. writeToParcel and
 * createFromParcel agree on a fixed positional order: three Long ids, the nested bidder
 * Parcelable, then price and createTime.
 */
package com.veldevio.sirius.repository.api.auction.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

/**
 * 竞拍出价
 */
open class BidVo(
    /**
     * 标识
     */
    @SerializedName("id") val id: Long,

    /**
     * 竞拍标识
     */
    @SerializedName("auction_id") val auctionId: Long,

    /**
     * 出价人标识
     */
    @SerializedName("bidder_id") val bidderId: Long,

    /**
     * 出价人
     */
    @SerializedName("bidder") val bidder: BasisUserVo?,

    /**
     * 价格
     */
    @SerializedName("price") val price: Long,

    /**
     * 出价时间
     */
    @SerializedName("create_time") val createTime: Long
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(auctionId)
        dest.writeLong(bidderId)
        // A null bidder is written as a null marker and read back as null, so the field stays
        // optional across the parcel.
        dest.writeParcelable(bidder, flags)
        dest.writeLong(price)
        dest.writeLong(createTime)
    }

    companion object CREATOR : Parcelable.Creator<BidVo> {
        override fun createFromParcel(parcel: Parcel): BidVo {
            // The arguments are read left to right in the same sequence writeToParcel wrote them.
            return BidVo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable(BidVo::class.java.classLoader),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<BidVo?> {
            return arrayOfNulls(size)
        }
    }

}
