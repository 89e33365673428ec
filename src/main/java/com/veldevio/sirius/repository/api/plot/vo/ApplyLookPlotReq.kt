/*
 * Request body with a plot id and an optional session id, serialized to JSON as plot_id and
 * session_id. It is parcelled as a long followed by the optional session id, which
 * ApplyLookPlotReqCreator reads back in that same order.
 */
package com.veldevio.sirius.repository.api.plot.vo

import app.hall.NullableLongParcelWriter

import com.google.gson.annotations.SerializedName

open class ApplyLookPlotReq(
        @SerializedName("plot_id")
        val plotId: Long,
        @SerializedName("session_id")
        val sessionId: Long?,
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(plotId)
        // A null session id becomes a lone int 0. The creator reads that int and reads a following
        // long only when it is non-zero, so the writer branch must write a non-zero int and then
        // the long.
        if (sessionId == null) {
            dest.writeInt(0)
        } else {
            NullableLongParcelWriter.write(dest, 1, sessionId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ApplyLookPlotReq> = ApplyLookPlotReqCreator()
    }

    class ApplyLookPlotReqCreator : android.os.Parcelable.Creator<ApplyLookPlotReq> {
        override fun createFromParcel(parcel: android.os.Parcel): ApplyLookPlotReq =
                ApplyLookPlotReq(
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong()
                )

        override fun newArray(size: Int): Array<ApplyLookPlotReq?> = arrayOfNulls(size)
    }
}
