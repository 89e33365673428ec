/*
 * Request body naming one comment to delete by id, serialized as comment_id by Gson and parcelled
 * as a single long that the parcel constructor reads back.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeleteCommentReq(
    @SerializedName("comment_id") val commentId: Long,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
    )

    /**
     * Only the id is written, so the parcel constructor must read exactly one long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(commentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteCommentReq> {
        override fun createFromParcel(parcel: Parcel): DeleteCommentReq {
            return DeleteCommentReq(parcel)
        }

        override fun newArray(size: Int): Array<DeleteCommentReq?> {
            return arrayOfNulls(size)
        }
    }
}
