/*
 * Request body pairing an id with a role id, sent as JSON keys id and role_id and parcelled as two
 * longs.
 */
package com.veldevio.sirius.repository.api.plot.vo

import com.google.gson.annotations.SerializedName

open class JoinPlotReq(
    @SerializedName("id")
    val id: Long,
    @SerializedName("role_id")
    val roleId: Long,
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(id)
        // id is written before roleId and read back in that order. Because both are longs,
        // swapping the order on only one side would silently exchange the two values.
        dest.writeLong(roleId)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<JoinPlotReq> = JoinPlotReqCreator()
    }

    class JoinPlotReqCreator : android.os.Parcelable.Creator<JoinPlotReq> {
        override fun createFromParcel(parcel: android.os.Parcel): JoinPlotReq =
            JoinPlotReq(
                parcel.readLong(),
                parcel.readLong()
            )

        override fun newArray(size: Int): Array<JoinPlotReq?> = arrayOfNulls(size)
    }
}
