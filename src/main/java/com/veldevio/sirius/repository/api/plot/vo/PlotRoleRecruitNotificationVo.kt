/*
 * Carries a role recruit notification (the role, the plot id and the creating user), filled from
 * JSON by Gson through the serialized names and passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel handle the three values in one fixed order: role, plot id,
 * creator.
 */
package com.veldevio.sirius.repository.api.plot.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

open class PlotRoleRecruitNotificationVo(
    // 角色信息
    @SerializedName("role")
    val role: PlotRoleVo,

    @SerializedName("plot_id")
    val plotId: Long,

    // 通知端的用户信息
    @SerializedName("creator")
    val creator: BasisUserVo

):Parcelable{

    companion object CREATOR : Parcelable.Creator<PlotRoleRecruitNotificationVo> {
        /**
         * Both nested reads use !!, so a parcel holding null for role or creator fails here with a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) =
            PlotRoleRecruitNotificationVo(
                parcel.readParcelable(PlotRoleRecruitNotificationVo::class.java.classLoader)!!,

                parcel.readLong(),

                parcel.readParcelable(PlotRoleRecruitNotificationVo::class.java.classLoader)!!,
            )

        override fun newArray(size: Int): Array<PlotRoleRecruitNotificationVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(role, flags)

        parcel.writeLong(plotId)

        parcel.writeParcelable(creator, flags)
    }
}
