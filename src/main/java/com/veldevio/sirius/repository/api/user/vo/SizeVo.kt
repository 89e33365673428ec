/*
 * A width and height pair that Gson reads from JSON, written to a Parcel by hand rather than with
 * @Parcelize.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SizeVo(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SizeVo> {
        /**
         * Reads width then height, the order writeToParcel writes them; swapping either side would
         * swap the two dimensions.
         */
        override fun createFromParcel(parcel: Parcel): SizeVo = SizeVo(parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<SizeVo?> = arrayOfNulls(size)
    }
}
