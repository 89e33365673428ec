/*
 * Level progress value and its description text, read by Gson from progress and desc, and
 * Parcelable for component handoff. progress is fixed once built, while desc may be reassigned.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserLevelProgress(
    @SerializedName("progress")
    val progress:Float,
    @SerializedName("desc")
    var desc:String
):Parcelable{
    /**
     * Reads the float and then the string, matching writeToParcel. desc is non-null, so a null
     * string in the parcel throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(progress)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserLevelProgress> {
        override fun createFromParcel(parcel: Parcel): UserLevelProgress {
            return UserLevelProgress(parcel)
        }

        override fun newArray(size: Int): Array<UserLevelProgress?> {
            return arrayOfNulls(size)
        }
    }

}
