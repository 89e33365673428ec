/*
 * Describes one join application: its ids, the applying user, the role, the text, a mutable
 * status, an optional reviewer id and a creation time, all mapped from JSON. It writes them to a
 * Parcel in declaration order, with the nested user and role as their own Parcelables and the
 * reviewer id as an optional value. PlotApplyVoCreator reads every field back in that same order.
 */
package com.veldevio.sirius.repository.api.plot.vo

import app.hall.NullableLongParcelWriter

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

open class PlotApplyVo(
        @SerializedName("id")
        val id: Long,
        @SerializedName("plot_id")
        val plotId: Long,
        @SerializedName("apply_user")
        val applyUser: BasisUserVo,
        @SerializedName("role")
        val role: PlotRoleVo,
        @SerializedName("content")
        val content: String,
        @SerializedName("status")
        var status: Int,
        @SerializedName("review_user_id")
        val reviewUserId: Long?,
        @SerializedName("create_time")
        val createTime: Long
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(plotId)
        // writeParcelable records each nested object's class name before its contents. The creator
        // needs a class loader to resolve BasisUserVo and PlotRoleVo from that name.
        dest.writeParcelable(applyUser, flags)
        dest.writeParcelable(role, flags)
        dest.writeString(content)
        dest.writeInt(status)
        // A null reviewer id becomes a lone int 0. The creator reads a long after that int only
        // when it is non-zero, so the writer branch must write a non-zero int and then the long.
        if (reviewUserId == null) {
            dest.writeInt(0)
        } else {
            NullableLongParcelWriter.write(dest, 1, reviewUserId)
        }
        // createTime is written after the optional reviewer id, so the creator's final readLong
        // lines up with it only if that flag-and-long layout matches exactly.
        dest.writeLong(createTime)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PlotApplyVo> = PlotApplyVoCreator()
    }

    class PlotApplyVoCreator : android.os.Parcelable.Creator<PlotApplyVo> {
        /**
         * PlotApplyVo's class loader resolves the nested Parcelable classes. Each readParcelable
         * and readString call is followed by !!, so a null at any of those positions throws
         * NullPointerException rather than building a partial object.
         */
        override fun createFromParcel(parcel: android.os.Parcel): PlotApplyVo =
                PlotApplyVo(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readParcelable<BasisUserVo>(PlotApplyVo::class.java.classLoader)!!,
                        parcel.readParcelable<PlotRoleVo>(PlotApplyVo::class.java.classLoader)!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readLong()
                )

        override fun newArray(size: Int): Array<PlotApplyVo?> = arrayOfNulls(size)
    }
}
