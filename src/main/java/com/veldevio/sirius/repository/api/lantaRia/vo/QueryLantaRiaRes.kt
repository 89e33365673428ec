package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryLantaRiaRes(
    @SerializedName("smart_entity")
    val lantaRia: LantaRiaVo,
) : Parcelable {
    /**
     * The entity is parcelled inline, with no presence flag or class name, so it is read straight
     * through LantaRiaVo's creator in the same order it is written.
     */
    constructor(parcel: Parcel) : this(
        LantaRiaVo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes no null marker; lantaRia is non-null.
        lantaRia.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryLantaRiaRes> {
            override fun createFromParcel(parcel: Parcel): QueryLantaRiaRes {
                return QueryLantaRiaRes(parcel)
            }

            override fun newArray(size: Int): Array<QueryLantaRiaRes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
