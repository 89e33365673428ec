/*
 * Holds one activity banner from JSON, which Gson fills through the serialized names, and carries
 * it between Android components as a Parcelable holding id, cover and url in a fixed order.
 */
package com.veldevio.sirius.repository.api.config.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class ActivityBannerVo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("url")
    val url: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(cover)
        parcel.writeString(url)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityBannerVo> {
            // Reads back in write order; the !! calls hold for parcels made by writeToParcel,
            // since cover and url are non-null.
            override fun createFromParcel(parcel: Parcel) =
                ActivityBannerVo(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ActivityBannerVo>(size)
        }
    }
}
