/*
 * Request body with a coordinate pair and an optional address, serialized by Gson under latitude,
 * longitude and address, and Parcelable for passing between Android components. Both floats are
 * primitives written without a flag. The address uses Parcel's string encoding, which carries null
 * itself.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UpdateGeoInfoReq(
    @SerializedName("latitude")
    var latitude: Float,
    @SerializedName("longitude")
    var longitude: Float,
    @SerializedName("address")
    var address: String?
) : Parcelable {
    /**
     * This reads in the same order writeToParcel writes: two floats, then the string. Both
     * coordinates are the same type, so swapping the two float lines would silently exchange
     * latitude and longitude.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(latitude)
        parcel.writeFloat(longitude)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateGeoInfoReq> {
        override fun createFromParcel(parcel: Parcel): UpdateGeoInfoReq {
            return UpdateGeoInfoReq(parcel)
        }

        override fun newArray(size: Int): Array<UpdateGeoInfoReq?> {
            return arrayOfNulls(size)
        }
    }

}
