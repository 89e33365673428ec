/*
 * Request body with a plot id, a role id and an optional voice id, serialized to JSON under the
 * keys shown. It is parcelled as two longs followed by the optional voice id, which
 * AIJoinPlotReqCreator reads back in that same order.
 */
package com.veldevio.sirius.repository.api.plot.vo

import app.hall.NullableLongParcelWriter

import com.google.gson.annotations.SerializedName

open class AIJoinPlotReq(
    @SerializedName("plot_id")
    val plotId: Long,
    @SerializedName("role_id")
    val roleId: Long,
    @SerializedName("voice_id")
    val voiceId: Long?,
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(plotId)
        dest.writeLong(roleId)
        // A null voice id becomes a single int 0. The creator reads that int first and reads a
        // further long only when it is non-zero, so the other branch must write a non-zero int
        // followed by the long.
        if (voiceId == null) {
            dest.writeInt(0)
        } else {
            NullableLongParcelWriter.write(dest, 1, voiceId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AIJoinPlotReq> = AIJoinPlotReqCreator()
    }

    class AIJoinPlotReqCreator : android.os.Parcelable.Creator<AIJoinPlotReq> {
        override fun createFromParcel(parcel: android.os.Parcel): AIJoinPlotReq =
            AIJoinPlotReq(
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )

        override fun newArray(size: Int): Array<AIJoinPlotReq?> = arrayOfNulls(size)
    }
}
