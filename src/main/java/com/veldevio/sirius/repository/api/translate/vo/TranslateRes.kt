/*
 * Holds the translated output returned by the translate API, read from JSON through Gson and
 * passed between Android components as a Parcelable that writes and reads its single string.
 */
package com.veldevio.sirius.repository.api.translate.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TranslateRes(
    @SerializedName("output")
    var output: String              // 结果
) : Parcelable {

    /**
     * A null string in the parcel makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(output)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranslateRes> {
        override fun createFromParcel(parcel: Parcel): TranslateRes {
            return TranslateRes(parcel)
        }

        override fun newArray(size: Int): Array<TranslateRes?> {
            return arrayOfNulls(size)
        }
    }
}
