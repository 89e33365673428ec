/*
 * A category record with a numeric id and three strings, parsed by Gson and able to cross a
 * Parcel. The Parcel constructor and writeToParcel must keep the same field order. The companion
 * builds a placeholder from string resources.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.R

data class LantaRiaCategoryVo(
    @SerializedName("id")
    var id: Long,
    @SerializedName("title")
    var title: String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("synopsis")
    var synopsis: String,
) : Parcelable {
    /**
     * Reads a long and then three strings in the order writeToParcel writes them; a null string
     * read here throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(synopsis)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun createDefault(ctx: Context): LantaRiaCategoryVo {
            // The placeholder has id -4, an empty icon, and the R.string.unset text as both title
            // and synopsis.
            return LantaRiaCategoryVo(-4L, ctx.getString(R.string.unset), "", ctx.getString(R.string.unset))
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LantaRiaCategoryVo> {
            override fun createFromParcel(parcel: Parcel): LantaRiaCategoryVo {
                return LantaRiaCategoryVo(parcel)
            }

            override fun newArray(size: Int): Array<LantaRiaCategoryVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
