/*
 * Carries a translation request, the input text and a target, as JSON through Gson's serialized
 * names and between Android components as a Parcelable. The parcel constructor reads the two
 * strings in the same order that writeToParcel writes them.
 */
package com.veldevio.sirius.repository.api.translate.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TranslateReq(
    @SerializedName("input")
    var input: String,
    @SerializedName("target")
    var target: String
) : Parcelable {
    /**
     * Throws a NullPointerException through !! if either string read back from the parcel is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(input)
            writeString(target)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranslateReq> {
        override fun createFromParcel(parcel: Parcel): TranslateReq {
            return TranslateReq(parcel)
        }

        override fun newArray(size: Int): Array<TranslateReq?> {
            return arrayOfNulls(size)
        }
    }
}
