/*
 * Moves a list of IntimacyRankVo items between Gson JSON and an Android Parcel. writeToParcel
 * emits a count and then each item. CREATOR reads the count back and then reads that many items,
 * so the two sides must stay in step.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class QueryIntimacyRankResp(
    @SerializedName("items")
    var items: List<IntimacyRankVo>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix drives the read loop in createFromParcel; an empty list writes only 0.
        dest.writeInt(items.size)
        for (item in items) {
            dest.writeParcelable(item, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<QueryIntimacyRankResp> {
        override fun createFromParcel(parcel: Parcel): QueryIntimacyRankResp {
            val size = parcel.readInt()
            val list = ArrayList<IntimacyRankVo?>(size)
            for (i in 0 until size) {
                list.add(parcel.readParcelable<IntimacyRankVo>(QueryIntimacyRankResp::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return QueryIntimacyRankResp(list as List<IntimacyRankVo>)
        }

        override fun newArray(size: Int): Array<QueryIntimacyRankResp?> {
            return arrayOfNulls(size)
        }
    }
}
