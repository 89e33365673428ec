/*
 * Wraps a list of moments from a response under the Gson key "moments". It parcels the list as its
 * size followed by each MomentVo's own output. The creator reads the size first and then calls
 * MomentVo.CREATOR once per element.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryMomentsRes(
    @SerializedName("moments")
    val moments: List<MomentVo>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryMomentsRes> = object : Parcelable.Creator<QueryMomentsRes> {
            override fun createFromParcel(source: Parcel) = QueryMomentsRes(
                List(source.readInt()) { MomentVo.CREATOR.createFromParcel(source) }
            )

            override fun newArray(size: Int) = arrayOfNulls<QueryMomentsRes?>(size)
        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The size must come before the elements because the reader uses it to know how many
        // MomentVo entries to consume.
        writeInt(moments.size)
        for (moment in moments) {
            moment.writeToParcel(this, flags)
        }
    }
}
