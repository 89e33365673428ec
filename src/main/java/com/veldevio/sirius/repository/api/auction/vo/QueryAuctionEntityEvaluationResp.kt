/*
 * Holds an entity's evaluation with an optional auction id and notice text; every field is
 * nullable and defaults to null, so Gson or callers may omit any of them. writeToParcel writes the
 * entity Parcelable, two flag-prefixed Longs and a String, and createFromParcel reads them back in
 * that order.
 */
package com.veldevio.sirius.repository.api.auction.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 查询竞拍实体估值回复
 */
data class QueryAuctionEntityEvaluationResp(
    /**
     * 竞拍实体的值
     */
    @SerializedName("entity") val entity: AuctionEntityVo? = null,

    /**
     * 估值价格
     */
    @SerializedName("evaluation_price") val evaluationPrice: Long? = null,

    /**
     * 竞拍ID，可能为null
     */
    @SerializedName("auction_id") val auctionId: Long? = null,

    /**
     * 竞拍须知
     */
    @SerializedName("auction_manual") val auctionManual: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(entity, flags)
        // Flag 0 means null and 1 means a Long follows, so for evaluationPrice 500 and no
        // auctionId the written sequence is 1, 500, 0.
        if (evaluationPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(evaluationPrice)
        }

        if (auctionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(auctionId)
        }
        dest.writeString(auctionManual)
    }

    companion object CREATOR : Parcelable.Creator<QueryAuctionEntityEvaluationResp> {
        override fun createFromParcel(parcel: Parcel) =
            QueryAuctionEntityEvaluationResp(
                parcel.readParcelable(QueryAuctionEntityEvaluationResp::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<QueryAuctionEntityEvaluationResp>(size)
    }
}
