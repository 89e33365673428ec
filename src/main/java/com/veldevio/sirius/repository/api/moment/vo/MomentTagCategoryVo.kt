/*
 * Pairs a tag category's title with its id under Gson names, parcelled as the title string
 * followed by the id long.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MomentTagCategoryVo(
    @SerializedName("title")
    val title: String,
    @SerializedName("id")
    val id: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeLong(id)
    }

    companion object CREATOR : Parcelable.Creator<MomentTagCategoryVo> {
        /**
         * Reads the title and then the id, as they were written; the !! throws if the parcel holds
         * a null title.
         */
        override fun createFromParcel(source: Parcel) = MomentTagCategoryVo(
            source.readString()!!,
            source.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<MomentTagCategoryVo>(size)
    }
}
