/*
 * Holds a tag's title and id, which Gson maps from JSON, plus a local selected flag. It writes all
 * three to an Android Parcel in a fixed order, and TagVoCreator reads them back in that same
 * order.
 */
package com.veldevio.sirius.repository.api.moment.vo

import com.google.gson.annotations.SerializedName

data class TagVo(
        @SerializedName("title")
        val title: String,
        @SerializedName("id")
        val id: Long,
        var selected: Boolean = false
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeLong(id)
        // The Boolean is stored as an int, 1 for true and 0 for false; createFromParcel treats any
        // non-zero int as true.
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<TagVo> = TagVoCreator()
    }

    class TagVoCreator : android.os.Parcelable.Creator<TagVo> {
        override fun createFromParcel(parcel: android.os.Parcel): TagVo =
                TagVo(
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readInt() != 0
                )

        override fun newArray(size: Int): Array<TagVo?> = arrayOfNulls(size)
    }
}
