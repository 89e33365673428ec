/*
 * Holds one nullable Int that Gson fills from the sex_remain_times key, and makes it Parcelable so
 * it can pass between Android components. The parcel constructor reads a presence flag and then
 * the value, in the same order writeToParcel writes them.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param sexRemainTimes 性别修改剩余次数
 * */
class UpdateBasisInfoRes(
    @SerializedName("sex_remain_times")
    var sexRemainTimes: Int?
) : Parcelable {
    /**
     * The flag is read first, and the value is read only when the flag is nonzero. So a null,
     * written as a single 0, consumes one int and comes back as null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 presence flag precedes the nullable value
        val sexRemainTimes = this.sexRemainTimes
        // The early return keeps the null case to one int, which matches the single readInt the
        // constructor does when it sees 0.
        if (sexRemainTimes == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(sexRemainTimes)
    }

    /**
     * 0 declares that the parcel contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Android
     * looks up to rebuild instances, and createFromParcel delegates to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UpdateBasisInfoRes> {
        override fun createFromParcel(parcel: Parcel): UpdateBasisInfoRes {
            return UpdateBasisInfoRes(parcel)
        }

        override fun newArray(size: Int): Array<UpdateBasisInfoRes?> {
            return arrayOfNulls(size)
        }
    }
}
