/*
 * Carries a BasisUserVo, read by Gson from the "user" key, through a Parcel. Only the user is
 * written, and it is read back with this class's class loader; the non-null assertion throws if a
 * null user was written.
 */
package com.veldevio.sirius.im.modules.msg.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

internal open class UserInfoUpdateMsg(
    @SerializedName("user")
    var user: BasisUserVo
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = dest.run {
        writeParcelable(user, flags)
    }

    companion object CREATOR : Parcelable.Creator<UserInfoUpdateMsg> {
        override fun createFromParcel(source: Parcel) = UserInfoUpdateMsg(source.readParcelable<BasisUserVo>(UserInfoUpdateMsg::class.java.classLoader)!!)
        override fun newArray(size: Int) = arrayOfNulls<UserInfoUpdateMsg?>(size)
    }
}
