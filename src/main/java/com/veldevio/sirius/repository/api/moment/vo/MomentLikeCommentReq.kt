/*
 * Carries a comment id and an operate type under Gson field names, parcelled as that long followed
 * by that int.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MomentLikeCommentReq(

    @SerializedName("comment_id")
    val commentId: Long,

    @SerializedName("operate_type")
    val operateType: Int

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(commentId)
        dest.writeInt(operateType)
    }

    companion object CREATOR : Parcelable.Creator<MomentLikeCommentReq> {
        /**
         * Reads the values in the order writeToParcel writes them; swapping the reads would take
         * the int's bytes as part of the long.
         */
        override fun createFromParcel(source: Parcel) = MomentLikeCommentReq(
            source.readLong(),
            source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MomentLikeCommentReq>(size)
    }
}
