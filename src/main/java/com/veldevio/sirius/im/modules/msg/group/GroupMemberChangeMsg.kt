/*
 * Carries one group membership change: a numeric change type, a role, the affected user and an
 * optional operating user. Gson decodes it from message content through fromJson3, and the
 * Parcelable methods serialise the same four fields. The processor and provider both branch on
 * type values 1 to 5.
 */
package com.veldevio.sirius.im.modules.msg.group

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

open class GroupMemberChangeMsg(@SerializedName("type") var type: Int, @SerializedName("role") var role: Int, @SerializedName("user") var user: BasisUserVo, @SerializedName("oper_user") var operUser: BasisUserVo?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    class GroupMemberChangeMsgCreator : Parcelable.Creator<GroupMemberChangeMsg> {
        override fun createFromParcel(parcel: Parcel): GroupMemberChangeMsg {
            // Reads type, role, user and operUser in the same order writeToParcel writes them.
            return GroupMemberChangeMsg(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readParcelable(GroupMemberChangeMsg::class.java.classLoader),
                    parcel.readParcelable(GroupMemberChangeMsg::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<GroupMemberChangeMsg?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Field order is type, role, user, operUser; createFromParcel depends on it, so both must
     * change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(role)
        dest.writeParcelable(user, flags)
        dest.writeParcelable(operUser, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupMemberChangeMsg> = GroupMemberChangeMsgCreator()

        /**
         * Returns null on any Gson exception, swallowed without logging; empty content also yields
         * null.
         */
        fun fromJson3(string: String): GroupMemberChangeMsg? {
            try {
                return Gson().fromJson(string, GroupMemberChangeMsg::class.java)
            } catch (e: Exception) {
            }

            return null
        }
    }

}
