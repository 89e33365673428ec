/*
 * One coin ledger entry, with id, business label, change amount and creation time as Gson reads
 * them from JSON, made Parcelable for component handoff. id and createTime are val, while business
 * and change may be reassigned.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserCoinRecord(
    @SerializedName("id")
    val id: Long,
    @SerializedName("business")
    var business: String,
    @SerializedName("change")
    var change: Long,
    @SerializedName("create_time")
    val createTime: Long,
) : Parcelable {
    /**
     * Reads long, string, long, long to match writeToParcel. business is non-null, so a null
     * string from the parcel throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    /**
     * Strings are written directly without a flag because business is never null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(business)
        parcel.writeLong(change)
        parcel.writeLong(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserCoinRecord> {
        override fun createFromParcel(parcel: Parcel): UserCoinRecord {
            return UserCoinRecord(parcel)
        }

        override fun newArray(size: Int): Array<UserCoinRecord?> {
            return arrayOfNulls(size)
        }
    }

}
