/*
 * Wraps one group id as a request body, which Gson sends as group_id. As a Parcelable, its parcel
 * holds only that long.
 */
package com.veldevio.sirius.repository.api.group.vo

open class UpgradeGroupReq(
    @com.google.gson.annotations.SerializedName("group_id")
    val groupId: Long
): android.os.Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(groupId)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<UpgradeGroupReq> = object :
                android.os.Parcelable.Creator<UpgradeGroupReq> {
            // Reads back the single long that writeToParcel wrote, so any field added later must
            // be written and read in matching order.
            override fun createFromParcel(source: android.os.Parcel): UpgradeGroupReq =
                UpgradeGroupReq(
                    groupId = source.readLong()
                )

            override fun newArray(size: Int): Array<UpgradeGroupReq?> = arrayOfNulls(size)
        }
    }
}
