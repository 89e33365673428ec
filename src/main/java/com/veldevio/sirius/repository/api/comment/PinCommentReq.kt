/*
 * Holds the request body for pinning a comment: a comment id and an Int pinned value, named in
 * snake_case for Gson and written to a Parcel as a long followed by an int.
 */
package com.veldevio.sirius.repository.api.comment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PinCommentReq(
    @SerializedName("comment_id")
    val commentId: Long,
    @SerializedName("pinned")
    val pinned: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(commentId)
        dest.writeInt(pinned)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PinCommentReq> {
        /**
         * Reads in the same long-then-int order that writeToParcel writes, so changing either side
         * alone misreads both fields.
         */
        override fun createFromParcel(parcel: Parcel): PinCommentReq = PinCommentReq(
            parcel.readLong(),
            parcel.readInt()
        )
        override fun newArray(size: Int): Array<PinCommentReq?> = arrayOfNulls(size)
    }
}
