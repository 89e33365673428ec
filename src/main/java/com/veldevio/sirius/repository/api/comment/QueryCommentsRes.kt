/*
 * Holds one page of comment query results, with the comments list and a total count. When
 * parceled, the comment count comes first, then each CommentVo, then total. createFromParcel reads
 * them back in that same order.
 */
package com.veldevio.sirius.repository.api.comment

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QueryCommentsRes(
    @SerializedName("comments")
    val comments: List<CommentVo>,
    @SerializedName("total")
    val total: Long
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Without this count prefix, the reader could not tell where the comments end and total
        // begins.
        dest.writeInt(comments.size)
        for (comment in comments) {
            comment.writeToParcel(dest, flags)
        }
        dest.writeLong(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QueryCommentsRes> {
        override fun createFromParcel(parcel: Parcel): QueryCommentsRes {
            val size = parcel.readInt()
            val comments = ArrayList<CommentVo>(size)
            for (index in 0 until size) {
                // parcelableCreator looks up CommentVo's creator from its reified type, once on
                // each loop iteration.
                comments.add(parcelableCreator<CommentVo>().createFromParcel(parcel))
            }
            // Total is read only after every comment, since the writer put it last.
            return QueryCommentsRes(comments, parcel.readLong())
        }

        override fun newArray(size: Int): Array<QueryCommentsRes?> {
            return arrayOfNulls(size)
        }
    }
}
