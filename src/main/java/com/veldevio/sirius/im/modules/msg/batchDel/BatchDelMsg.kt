/*
 * Describes a deletion of many messages in one session, chosen by message ids, by a time range, or
 * both, read from snake_case JSON by Gson and passed on as a Parcelable. Writing and reading must
 * keep the same field order: session id, message ids, time from, time to. Each nullable field is
 * preceded by a presence flag, so a change to one side that is not made on the other shifts every
 * later read.
 */
package com.veldevio.sirius.im.modules.msg.batchDel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

open class BatchDelMsg(
    @SerializedName("session_id")
    val sessionId: Long,
    @SerializedName("msg_ids")
    val msgIds: List<Long>?,
    @SerializedName("time_from")
    val timeFrom: Long?,
    @SerializedName("time_to")
    val timeTo: Long?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sessionId)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        val msgIds = this.msgIds
        if (msgIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many longs to read;
            // for example, ids [5, 9] are written as 1, 2, 5, 9.
            parcel.writeInt(msgIds.size)
            for (msgId in msgIds) {
                parcel.writeLong(msgId)
            }
        }
        val timeFrom = this.timeFrom
        if (timeFrom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeFrom)
        }
        val timeTo = this.timeTo
        if (timeTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeTo)
        }
    }

    companion object CREATOR : Parcelable.Creator<BatchDelMsg> {
        override fun createFromParcel(parcel: Parcel): BatchDelMsg {
            return BatchDelMsg(
                sessionId = parcel.readLong(),
                msgIds = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Long>(size)
                    repeat(size) {
                        list.add(parcel.readLong())
                    }
                    list
                },
                timeFrom = if (parcel.readInt() == 0) null else parcel.readLong(),
                timeTo = if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<BatchDelMsg?> {
            return arrayOfNulls(size)
        }
    }
}
