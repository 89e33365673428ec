/*
 * Wraps the list of TaskVo items found under the "tasks" JSON key and makes it parcelable.
 * writeToParcel writes the list size followed by each task, and createFromParcel reads them back
 * in that order.
 */
package com.veldevio.sirius.repository.api.task.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class QueryTasksResp (
    @SerializedName("tasks")
    var tasks: List<TaskVo>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<QueryTasksResp> {
        override fun createFromParcel(parcel: Parcel): QueryTasksResp {
            return QueryTasksResp(
                mutableListOf<TaskVo>().apply {
                    // The count written first tells how many TaskVo records follow; a count of 3
                    // makes repeat call TaskVo.createFromParcel three times, each consuming one
                    // task's eight fields, and a count of 0 yields an empty list.
                    val count = parcel.readInt()
                    repeat(count) {
                        this.add(TaskVo.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<QueryTasksResp?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Count first, then each task in order
        parcel.writeInt(tasks.size)
        tasks.forEach { it.writeToParcel(parcel, flags) }
    }
}
