/*
 * Describes one action on an audit task, identified by user, task and action key. It is parcelled
 * as two longs and a string in field order, and the parcel constructor reads them back in that
 * same order.
 */
package com.veldevio.sirius.repository.api.audittask.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The class is open, and taskId and actionKey are var, so subclasses or callers can change those
 * two after creation while userId stays fixed.
 */
open class AuditTaskActionReq(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("task_id")
    var taskId: Long,
    @SerializedName("action_key")
    var actionKey: String
) : Parcelable {
    /**
     * The !! makes reading fail with an exception if the parcel holds a null string for actionKey.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeLong(taskId)
        parcel.writeString(actionKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuditTaskActionReq> {
        override fun createFromParcel(parcel: Parcel): AuditTaskActionReq {
            return AuditTaskActionReq(parcel)
        }

        override fun newArray(size: Int): Array<AuditTaskActionReq?> {
            return arrayOfNulls(size)
        }
    }
}
