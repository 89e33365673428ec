/*
 * Wraps the gift wall entries returned by a gift wall query; Gson fills the list from the
 * gift_walls key, and it is parcelled as a count followed by the GiftWallVo items.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import app.push.ObjectUtils
import app.splash.ParcelListReader
import com.google.gson.annotations.SerializedName

open class QueryGiftWallVoRes(
    @SerializedName("gift_walls")
    val giftWalls: List<GiftWallVo>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reader takes an int element count first, so the written layout must open with that
     * count, followed by one parcelable for each entry in list order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ObjectUtils.iterate(giftWalls, parcel).forEach {
            parcel.writeParcelable(it as Parcelable, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryGiftWallVoRes> {
            override fun createFromParcel(source: Parcel): QueryGiftWallVoRes {
                val size = source.readInt()
                val list = ArrayList<GiftWallVo>(size)
                var i = 0
                // i moves only through what readElement returns, and reading ends once i equals
                // size. With a size of 0 the loop is skipped and an empty list is returned.
                while (i != size) {
                    i = ParcelListReader.readElement(QueryGiftWallVoRes::class.java, source, list, i, 1)
                }
                return QueryGiftWallVoRes(list)
            }

            override fun newArray(size: Int): Array<QueryGiftWallVoRes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
