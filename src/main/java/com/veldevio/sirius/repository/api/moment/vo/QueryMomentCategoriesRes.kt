/*
 * Wraps the list of moment tag categories from a response under the Gson key "categories". It
 * parcels the list as a count followed by each category's own writeToParcel output.
 * createFromParcel reads that count and then calls MomentTagCategoryVo.CREATOR the same number of
 * times.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryMomentCategoriesRes(
    @SerializedName("categories")
    val categories: List<MomentTagCategoryVo>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryMomentCategoriesRes> = object : Parcelable.Creator<QueryMomentCategoriesRes> {
            override fun createFromParcel(source: Parcel) = QueryMomentCategoriesRes(
                List(source.readInt()) { MomentTagCategoryVo.CREATOR.createFromParcel(source) }
            )

            override fun newArray(size: Int) = arrayOfNulls<QueryMomentCategoriesRes?>(size)
        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // An empty list writes only 0 and reads back as an empty list.
        writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(this, flags)
        }
    }
}
