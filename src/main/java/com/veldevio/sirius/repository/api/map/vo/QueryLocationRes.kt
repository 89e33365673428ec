/*
 * Wraps the locations returned for a location query. Gson parses it, and it is carried through an
 * Android Parcel with the same layout as the address query result.
 */
package com.veldevio.sirius.repository.api.map.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QueryLocationRes(
    @SerializedName("locations")
    val locations: List<LocationVo>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<QueryLocationRes> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): QueryLocationRes {
            // The list is written as its size followed by each element
            val size = `in`.readInt()
            // With a count of 3, the list is preallocated for three entries and filled by three
            // reads.
            val locations = ArrayList<LocationVo?>(size)
            repeat(size) {
                // readParcelable reads the class name stored by writeParcelable and resolves that
                // class's creator through this class's loader.
                locations.add(`in`.readParcelable(QueryLocationRes::class.java.classLoader))
            }
            return QueryLocationRes(locations as List<LocationVo>)
        }

        override fun newArray(size: Int): Array<QueryLocationRes?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(locations.size)
        for (location in locations) {
            dest.writeParcelable(location, flags)
        }
    }
}
