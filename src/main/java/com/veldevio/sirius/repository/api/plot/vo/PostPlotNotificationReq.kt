/*
 * Carries a plot id and a role id, named for JSON by Gson, as a Parcelable. writeToParcel writes
 * plotId and then roleId as two longs, and createFromParcel reads them positionally in that order,
 * so swapping either side would exchange the two ids.
 */
package com.veldevio.sirius.repository.api.plot.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class PostPlotNotificationReq(

    @SerializedName("plot_id")
    val plotId: Long,

    @SerializedName("role_id")
    val roleId: Long

):Parcelable{


    companion object CREATOR : Parcelable.Creator<PostPlotNotificationReq> {
        override fun createFromParcel(parcel: Parcel) =
            PostPlotNotificationReq(
                parcel.readLong(),
                parcel.readLong(),
            )

        override fun newArray(size: Int): Array<PostPlotNotificationReq?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(plotId)
        parcel.writeLong(roleId)
    }
}
