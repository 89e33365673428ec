/*
 * Carries a nullable list of AIApiVo values that Gson reads from the "apis" key, and moves it
 * through a Parcel. Writing puts a presence flag, then the count, then each item. The Parcel
 * constructor reads them back in that same order, so both sides must change together.
 */
package com.veldevio.sirius.repository.api.aiapi.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryAIApiResp(
    @SerializedName("apis")
    val apis: List<AIApiVo>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt().let { size ->
                ArrayList<AIApiVo>(size).apply {
                    repeat(size) {
                        add(AIApiVo.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (apis == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(apis.size)
        apis.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QueryAIApiResp> {
        override fun createFromParcel(parcel: Parcel): QueryAIApiResp {
            return QueryAIApiResp(parcel)
        }

        override fun newArray(size: Int): Array<QueryAIApiResp?> {
            return arrayOfNulls(size)
        }
    }
}
