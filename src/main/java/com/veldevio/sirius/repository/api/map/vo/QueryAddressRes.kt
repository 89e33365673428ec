/*
 * Wraps the locations found for an address query. Gson parses it from JSON, and it is carried
 * through an Android Parcel.
 */
package com.veldevio.sirius.repository.api.map.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QueryAddressRes(
    @SerializedName("locations")
    val locations: List<LocationVo>
): Parcelable {
    companion object CREATOR : Parcelable.Creator<QueryAddressRes> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): QueryAddressRes {
            // The list is written as its size followed by each element
            val size = `in`.readInt()
            // For a size of 2 the loop below reads two entries in write order; a size of 0 yields
            // an empty list.
            val locations = ArrayList<LocationVo?>(size)
            repeat(size) {
                // writeParcelable stored each element with its class name, which readParcelable
                // uses with this class's loader to find the matching creator.
                locations.add(`in`.readParcelable(QueryAddressRes::class.java.classLoader))
            }
            return QueryAddressRes(locations as List<LocationVo>)
        }

        override fun newArray(size: Int): Array<QueryAddressRes?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(locations.size)
        for (location in locations) {
            dest.writeParcelable(location, flags)
        }
    }
}
