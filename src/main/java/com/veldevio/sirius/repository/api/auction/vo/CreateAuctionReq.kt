/*
 * Request body for creating an auction from an entity with a starting price; it parcels as a Long,
 * a String and a Long, in that order.
 */
package com.veldevio.sirius.repository.api.auction.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 创建竞拍请求
 */
open class CreateAuctionReq(
    /**
     * 竞拍实体ID
     */
    @SerializedName("entity_id")
    val entityId: Long,

    /**
     * 竞拍实体类型
     */
    @SerializedName("entity_type")
    val entityType: String,

    /**
     * 起始价
     */
    @SerializedName("start_price")
    val startPrice: Long
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(entityId)
        dest.writeString(entityType)
        dest.writeLong(startPrice)
    }

    companion object CREATOR : Parcelable.Creator<CreateAuctionReq> {
        /**
         * readString()!! relies on writeToParcel having written the non-null entityType; the three
         * reads mirror the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel) =
            CreateAuctionReq(parcel.readLong(), parcel.readString()!!, parcel.readLong())

        override fun newArray(size: Int): Array<CreateAuctionReq?> {
            return arrayOfNulls(size)
        }
    }
}
