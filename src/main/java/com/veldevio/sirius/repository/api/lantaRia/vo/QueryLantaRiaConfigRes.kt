/*
 * Wraps an optional LantaRiaConfigVo from a Gson response and parcels it behind an int presence
 * flag. The config itself is written inline through its own writeToParcel, with no class name.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryLantaRiaConfigRes(
    @SerializedName("config")
    val config: LantaRiaConfigVo?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf {
            it != 0
        }?.run {
            LantaRiaConfigVo.CREATOR.createFromParcel(parcel)
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present config, 0 an absent one
        config?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryLantaRiaConfigRes> {
            override fun createFromParcel(parcel: Parcel): QueryLantaRiaConfigRes {
                return QueryLantaRiaConfigRes(parcel)
            }

            override fun newArray(size: Int): Array<QueryLantaRiaConfigRes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
