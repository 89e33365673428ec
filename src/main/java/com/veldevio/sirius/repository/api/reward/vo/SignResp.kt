/*
 * Holds the result of a sign-in call: a status code, a message and an id that may be null. The
 * Parcel carries status and desc, then a presence flag, then the Long id only when the flag is
 * set. createFromParcel reads in that order.
 */
package com.veldevio.sirius.repository.api.reward.vo

import app.hall.NullableLongParcelWriter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * {
 *     【status】状态码
 *     【desc】提示语
 *     【success_id】成功时的id
 * }
 */
open class SignResp(
        @SerializedName("status")
        val status: Int,
        @SerializedName("desc")
        val desc: String,
        @SerializedName("success_id")
        var successId: Long?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        // desc is non-null here, and the reader's !! throws if a null string is found in its
        // place.
        dest.writeString(desc)
        val successId = this.successId
        // A null id is written as a 0 flag only. The reader returns null for 0 and reads a Long
        // for any other flag.
        if (successId == null) {
            dest.writeInt(0)
        } else {
            NullableLongParcelWriter.write(dest, 1, successId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignResp> = SignRespCreator()
    }

    class SignRespCreator : Parcelable.Creator<SignResp> {
        override fun createFromParcel(parcel: Parcel): SignResp {
            return SignResp(
                    status = parcel.readInt(),
                    desc = parcel.readString()!!,
                    successId = if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<SignResp?> {
            return arrayOfNulls(size)
        }
    }


}
