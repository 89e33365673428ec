/*
 * Request body with a comment id and an operate_type code, mapped to JSON by Gson and parcelled as
 * a long followed by an int.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LikeCommentReq(
    @SerializedName("comment_id") val commentId: Long,
    @SerializedName("operate_type") val operateType: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
    )

    /**
     * The long is written before the int, and the parcel constructor reads them in that order, so
     * swapping either side corrupts both values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(commentId)
        parcel.writeInt(operateType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LikeCommentReq> {
        override fun createFromParcel(parcel: Parcel): LikeCommentReq {
            return LikeCommentReq(parcel)
        }

        override fun newArray(size: Int): Array<LikeCommentReq?> {
            return arrayOfNulls(size)
        }
    }
}
