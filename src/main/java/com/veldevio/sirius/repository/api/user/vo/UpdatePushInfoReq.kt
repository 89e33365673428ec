/*
 * Request body holding a push token, its type and an Int flag, mapped by Gson to push_token,
 * push_token_type and push_flag, and Parcelable so it can be handed between components.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UpdatePushInfoReq(
    @SerializedName("push_token")
    var pushToken: String,
    @SerializedName("push_token_type")
    var pushTokenType: String,
    @SerializedName("push_flag")
    var pushFlag: Int,
) : Parcelable{
    /**
     * Both strings are non-null properties, so the !! throws a NullPointerException if a null
     * string is read here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    /**
     * The write order is string, string, int, and it must stay in step with the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pushToken)
        parcel.writeString(pushTokenType)
        parcel.writeInt(pushFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdatePushInfoReq> {
        override fun createFromParcel(parcel: Parcel): UpdatePushInfoReq {
            return UpdatePushInfoReq(parcel)
        }

        override fun newArray(size: Int): Array<UpdatePushInfoReq?> {
            return arrayOfNulls(size)
        }
    }

}
