/*
 * Holds one visit record (count, time and the visiting user), filled from JSON by the Gson field
 * names and passed as a Parcel, with the user nested as its own Parcelable.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class VisitUserVo(
    @SerializedName("visit_count")
    val visitCount: Int,
    @SerializedName("visit_time")
    val visitTime: Long,
    @SerializedName("user")
    val user: BasisUserVo
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(visitCount)
        dest.writeLong(visitTime)
        dest.writeParcelable(user, flags)
    }

    companion object CREATOR : Parcelable.Creator<VisitUserVo> {
        override fun createFromParcel(parcel: Parcel): VisitUserVo {
            return VisitUserVo(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readParcelable<BasisUserVo>(VisitUserVo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<VisitUserVo?> {
            return arrayOfNulls(size)
        }
    }
}
