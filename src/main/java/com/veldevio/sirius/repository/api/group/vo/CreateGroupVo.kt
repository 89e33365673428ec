/*
 * Holds the name, introduction, avatar and topic tags for creating a group, mapped to JSON keys by
 * Gson and carried between Android components as a Parcelable; the parcel constructor reads fields
 * in exactly the order writeToParcel writes them.
 */
package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.moment.vo.TagVo

open class CreateGroupVo(
    @SerializedName("name") val name: String,
    @SerializedName("introduce") val introduce: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("topics") val topics: List<TagVo>
) : Parcelable {
    /**
     * Reads the three strings, then a count, then that many TagVo entries; a null string fails the
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<TagVo>(size).apply {
                repeat(size) { add(TagVo.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(introduce)
        parcel.writeString(avatar)
        // Writing the size first tells the reader how many topics follow; an empty list writes
        // just 0.
        parcel.writeInt(topics.size)
        topics.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateGroupVo> {
        override fun createFromParcel(parcel: Parcel): CreateGroupVo {
            return CreateGroupVo(parcel)
        }

        override fun newArray(size: Int): Array<CreateGroupVo?> {
            return arrayOfNulls(size)
        }
    }
}
