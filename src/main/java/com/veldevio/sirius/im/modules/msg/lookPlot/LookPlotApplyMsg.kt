/*
 * Holds the payload of a request to view a plot. Gson fills it from message JSON using the
 * SerializedName keys, and it can also travel through a Parcel. writeToParcel and createFromParcel
 * must keep the same field order: user, plotId, text, status.
 */
package com.veldevio.sirius.im.modules.msg.lookPlot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

open class LookPlotApplyMsg(
    /**
     * 申请者
     */
    @SerializedName("user")
    val user : BasisUserVo,
    /**
     * 露台id
     */
    @SerializedName("plot_id")
    val plotId: Long,
    /**
     * 申请者留言
     */
    @SerializedName("text")
    val text: String?,

    @SerializedName("status")
    val status: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(user, flags)
        dest.writeLong(plotId)
        dest.writeString(text)
        dest.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<LookPlotApplyMsg> {

        override fun createFromParcel(parcel: Parcel): LookPlotApplyMsg {
            // Reads in the order writeToParcel wrote; a null user in the parcel fails the non-null
            // assertion.
            return LookPlotApplyMsg(
                user = parcel.readParcelable(LookPlotApplyMsg::class.java.classLoader)!!,
                plotId = parcel.readLong(),
                text = parcel.readString(),
                status = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<LookPlotApplyMsg?> {
            return arrayOfNulls(size)
        }
    }
}
