package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryUserLantaRiaRes(
    @SerializedName("user_smart_entity")
    val userLantaRia: UserLantaRiaVo
) : Parcelable {
    /**
     * The user entity is parcelled inline, with no presence flag or class name, so it is read
     * straight through UserLantaRiaVo's creator. This mirrors writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        UserLantaRiaVo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userLantaRia.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryUserLantaRiaRes> {
            override fun createFromParcel(parcel: Parcel): QueryUserLantaRiaRes {
                return QueryUserLantaRiaRes(parcel)
            }

            override fun newArray(size: Int): Array<QueryUserLantaRiaRes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
