/*
 * Holds one response of comments under a moment along with a separate total, both mapped by Gson.
 * The parcel layout is the comment count, then each CommentVo, then total. The reader must follow
 * that order, so total is read only after every comment has been consumed. The CommentVo creator
 * comes from kotlinx.parcelize's parcelableCreator, which looks up that class's CREATOR.
 */
package com.veldevio.sirius.repository.api.moment.vo

import kotlinx.parcelize.parcelableCreator
import com.veldevio.sirius.repository.api.comment.CommentVo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryMomentCommentsRes(
    @SerializedName("comments")
    val comments: List<CommentVo>,
    @SerializedName("total")
    val total: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryMomentCommentsRes> = object : Parcelable.Creator<QueryMomentCommentsRes> {
            override fun createFromParcel(source: Parcel) = QueryMomentCommentsRes(
                List(source.readInt()) { parcelableCreator<CommentVo>().createFromParcel(source) },
                source.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<QueryMomentCommentsRes?>(size)
        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(comments.size)
        for (comment in comments) {
            comment.writeToParcel(this, flags)
        }
        // total is a separate value from comments.size, so both are stored in the parcel.
        writeLong(total)
    }
}
