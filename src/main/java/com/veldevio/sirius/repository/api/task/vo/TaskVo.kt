/*
 * Describes one task, as listed in QueryTasksResp: seven strings and an Int status mapped by Gson.
 * It is parcelled field by field in declaration order. createFromParcel must read in exactly the
 * order writeToParcel writes, since a shifted read would assign one field's value to the next.
 */
package com.veldevio.sirius.repository.api.task.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TaskVo(
    @SerializedName("key")
    var key: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("sub_title")
    var subTitle: String,
    @SerializedName("reward_desc")
    var rewardDesc: String,
    @SerializedName("reward_key")
    var rewardKey: String,
    @SerializedName("data")
    var data: String?,
    @SerializedName("type")
    var type: String,
    @SerializedName("status")
    var status: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TaskVo> {
        override fun createFromParcel(parcel: Parcel): TaskVo {
            // Every string except data is asserted with !!, so a null in any of those slots throws
            // a NullPointerException instead of building a TaskVo.
            return TaskVo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TaskVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(rewardDesc)
        parcel.writeString(rewardKey)
        // data is the only nullable string; writeString accepts null and readString returns it as
        // null.
        parcel.writeString(data)
        parcel.writeString(type)
        // status goes last as an Int, matching the final readInt in createFromParcel.
        parcel.writeInt(status)
    }
}
