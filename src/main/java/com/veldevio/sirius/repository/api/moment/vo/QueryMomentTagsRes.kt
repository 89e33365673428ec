/*
 * Wraps the list of tags returned for moments under the Gson key "tags". It writes the tag count
 * and then each TagVo's own parcel form. createFromParcel reads the count and rebuilds that many
 * tags through TagVo.CREATOR in the same order.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryMomentTagsRes(
    @SerializedName("tags")
    val tags: List<TagVo>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryMomentTagsRes> = object : Parcelable.Creator<QueryMomentTagsRes> {
            override fun createFromParcel(source: Parcel) = QueryMomentTagsRes(
                List(source.readInt()) { TagVo.CREATOR.createFromParcel(source) }
            )

            override fun newArray(size: Int) = arrayOfNulls<QueryMomentTagsRes?>(size)
        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A list of three tags writes 3 and then three tag entries, and List(3) reads them back.
        writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(this, flags)
        }
    }
}
