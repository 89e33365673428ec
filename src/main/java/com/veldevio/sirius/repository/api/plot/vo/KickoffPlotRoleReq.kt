/*
 * Request body with an id and the id of the user to kick, sent as id and kick_user_id and
 * parcelled as two longs.
 */
package com.veldevio.sirius.repository.api.plot.vo

import com.google.gson.annotations.SerializedName

open class KickoffPlotRoleReq(
    @SerializedName("id")
    val id: Long,
    @SerializedName("kick_user_id")
    val kickUserId: Long,
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(id)
        // kickUserId follows id in the parcel and createFromParcel reads them in that order. Both
        // are longs, so any mismatch in order would swap them without an error.
        dest.writeLong(kickUserId)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<KickoffPlotRoleReq> = KickoffPlotRoleReqCreator()
    }

    class KickoffPlotRoleReqCreator : android.os.Parcelable.Creator<KickoffPlotRoleReq> {
        override fun createFromParcel(parcel: android.os.Parcel): KickoffPlotRoleReq =
            KickoffPlotRoleReq(
                parcel.readLong(),
                parcel.readLong()
            )

        override fun newArray(size: Int): Array<KickoffPlotRoleReq?> = arrayOfNulls(size)
    }
}
