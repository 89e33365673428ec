/*
 * Holds a geographic point with its address and an optional city code. Gson parses it from JSON,
 * and it is flattened into an Android Parcel as five values in constructor order.
 */
package com.veldevio.sirius.repository.api.map.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class LocationVo(
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("address")
    var address: String,
    @SerializedName("city_code")
    var cityCode: String?,
    var hasGeo: Boolean = true
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LocationVo> {
        override fun createFromParcel(`in`: Parcel): LocationVo {
           return LocationVo(
               `in`.readDouble(),
               `in`.readDouble(),
               `in`.readString()!!,
               `in`.readString(),
               `in`.readInt() != 0
           )
        }

        override fun newArray(size: Int): Array<LocationVo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
        dest.writeString(address)
        dest.writeString(cityCode)
        // hasGeo is stored as an int, 1 for true and 0 for false. The creator maps any nonzero
        // value back to true.
        dest.writeInt(if (hasGeo) 1 else 0)
    }
}
