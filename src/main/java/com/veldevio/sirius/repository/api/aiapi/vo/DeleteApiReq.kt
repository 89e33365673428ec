/*
 * Carries only the id of the API to delete, under the JSON key "id", and its parcel form is that
 * single long.
 */
package com.veldevio.sirius.repository.api.aiapi.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeleteApiReq(
    @SerializedName("id") val id: Long,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeleteApiReq> {
            override fun createFromParcel(source: Parcel) = source.run {
                // The reader takes the one long that writeToParcel wrote, so both sides must
                // change together if a field is added.
                DeleteApiReq(id = readLong(),)
            }

            override fun newArray(size: Int) = arrayOfNulls<DeleteApiReq>(size)
        }
    }
}
