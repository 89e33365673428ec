/*
 * Wraps the single can_permanent Int from the JSON response and parcels it as one int.
 * writeToParcel writes that value and createFromParcel reads it back, so the parcel holds nothing
 * else.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryCanPermanentLantaRiaResp(
    @SerializedName("can_permanent")
    val canPermanent: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(canPermanent)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryCanPermanentLantaRiaResp> {
            override fun createFromParcel(parcel: Parcel) = QueryCanPermanentLantaRiaResp(parcel.readInt())
            override fun newArray(size: Int): Array<QueryCanPermanentLantaRiaResp?> = arrayOfNulls(size)
        }
    }
}
