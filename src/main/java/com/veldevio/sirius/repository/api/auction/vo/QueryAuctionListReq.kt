/*
 * Carries the paging and sorting parameters of an auction-list query in three forms: a Gson-named
 * object, a Parcelable that can pass through Android parcels, and a key-value map built by toMap.
 * The parcel constructor and writeToParcel must keep the same field order, because a Parcel stores
 * values by position, not by name.
 */
package com.veldevio.sirius.repository.api.auction.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class QueryAuctionListReq(
    @SerializedName("entity_type")
    val entityType: String?,
    @SerializedName("sort_type")
    val sortType: String?,
    @SerializedName("sort_key")
    val sortKey: String?,
    @SerializedName("offset")
    val offset: Int,
    @SerializedName("count")
    val count: Int,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them: three nullable strings,
     * then offset and count. Reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityType)
        parcel.writeString(sortType)
        parcel.writeString(sortKey)
        parcel.writeInt(offset)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toMap(): Map<String, Any> {
        return HashMap<String, Any>().apply {
            entityType?.let {
                put("entity_type", it)
            }
            sortKey?.let {
                put("sort_key", it)
            }
            sortType?.let {
                put("sort_type", it)
            }
            put("count", count)
            put("offset", offset)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryAuctionListReq> {
            override fun createFromParcel(parcel: Parcel): QueryAuctionListReq {
                return QueryAuctionListReq(parcel)
            }

            override fun newArray(size: Int): Array<QueryAuctionListReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
