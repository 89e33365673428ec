/*
 * Response for a comment query: one page of comments plus a total count, parcelled as the list
 * size, each comment, then the total.
 */
package com.veldevio.sirius.repository.api.moment.vo

import kotlinx.parcelize.parcelableCreator
import com.veldevio.sirius.repository.api.comment.CommentVo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QueryCommentsRes(
    @SerializedName("comments") val comments: List<CommentVo>,
    @SerializedName("total") val total: Long,
) : Parcelable {
    /**
     * The size is read first to size the list, and each CommentVo comes from parcelableCreator in
     * the order writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<CommentVo>(size).apply {
                repeat(size) { add(parcelableCreator<CommentVo>().createFromParcel(parcel)) }
            }
        },
        parcel.readLong(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(comments.size)
        comments.forEach {
            it.writeToParcel(dest, flags)
        }
        // total is a separate field written after every comment, so the reader reaches it only
        // after consuming the whole list.
        dest.writeLong(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QueryCommentsRes> {
        override fun createFromParcel(parcel: Parcel): QueryCommentsRes {
            return QueryCommentsRes(parcel)
        }

        override fun newArray(size: Int): Array<QueryCommentsRes?> {
            return arrayOfNulls(size)
        }
    }
}
