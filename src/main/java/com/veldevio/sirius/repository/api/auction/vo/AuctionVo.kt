/*
 * Carries one auction's prices, status, timing and optional embedded entity, parsed by Gson and
 * moved between components as a Parcelable. writeToParcel writes fields in constructor order and
 * createFromParcel reads them back positionally in that same order, so adding or reordering a
 * field means changing both. The nested entity travels as its own Parcelable, and bidCount uses a
 * presence flag so that null survives the round trip.
 */
package com.veldevio.sirius.repository.api.auction.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 竞拍
 */
open class AuctionVo(
    /**
     * 唯一标识
     */
    @SerializedName("id")
    val id: Long,

    /**
     * 卖家标识
     */
    @SerializedName("seller_id")
    val sellerId: Long,

    /**
     * 竞拍实体标识
     */
    @SerializedName("entity_id")
    val entityId: Long,

    /**
     * 竞拍实体类型
     */
    @SerializedName("entity_type")
    val entityType: String,

    /**
     * 竞拍实体
     */
    @SerializedName("entity")
    val entity: AuctionEntityVo?,

    /**
     * 起始价
     */
    @SerializedName("start_price")
    val startPrice: Long,

    /**
     * 现价
     */
    @SerializedName("current_price")
    val currentPrice: Long,

    /**
     * 状态
     */
    @SerializedName("status")
    val status: Int,

    /**
     * 出价次数
     */
    @SerializedName("bid_count")
    val bidCount: Int?,

    /**
     * 开始时间
     */
    @SerializedName("start_time")
    val startTime: Long,


    /**
     * 结束时间
     */
    @SerializedName("end_time")
    val endTime: Long,

    /**
     * 已经过时间
     */
    @SerializedName("elapsed_time")
    var elapsedTime: Long,

    /**
     * 创建时间
     */
    @SerializedName("create_time") val createTime: Long
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(sellerId)
        dest.writeLong(entityId)
        dest.writeString(entityType)
        // writeParcelable records the entity's class before its content, or a null marker when
        // entity is null, and readParcelable consumes the same layout.
        dest.writeParcelable(entity, flags)
        dest.writeLong(startPrice)
        dest.writeLong(currentPrice)
        dest.writeInt(status)
        // 0 marks a null bidCount and 1 is followed by the count, so a bid count of 0 still comes
        // back as 0 rather than null.
        if (bidCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bidCount)
        }
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        // elapsedTime is the only var field, so the copy receives whatever value it holds at write
        // time.
        dest.writeLong(elapsedTime)
        dest.writeLong(createTime)
    }

    companion object CREATOR : Parcelable.Creator<AuctionVo> {
        override fun createFromParcel(parcel: Parcel): AuctionVo {
            // Arguments are evaluated left to right, which ties each read to its matching write;
            // the bidCount expression consumes the flag, then the count only when the flag is
            // nonzero.
            return AuctionVo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readParcelable(AuctionVo::class.java.classLoader),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AuctionVo?> {
            return arrayOfNulls(size)
        }
    }
}
