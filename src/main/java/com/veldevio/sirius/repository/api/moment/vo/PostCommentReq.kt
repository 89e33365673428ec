/*
 * Request body for posting a comment on a moment, optionally as a reply through parentId and
 * rootCommentId and with attached resources. Each nullable field is parcelled as a 0 or 1 presence
 * flag followed by the value only when present, and the parcel constructor reads the same
 * sequence.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PostCommentReq(
    @SerializedName("moment_id") val momentId: Long,
    @SerializedName("content") val content: String,
    @SerializedName("content_type") val contentType: Int,
    @SerializedName("parent_id") val parentId: Long?,
    @SerializedName("root_comment_id") val rootCommentId: Long?,
    @SerializedName("resource_list") val resourceList: List<MomentResourceVo>?,
) : Parcelable {
    /**
     * Any nonzero flag counts as present; for example parentId 42 is written as 1 then 42, while
     * null is written as 0 alone.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let {
            // The resource list has two ints before its items: the presence flag and then the
            // size.
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<MomentResourceVo>(size).apply {
                    repeat(size) { add(MomentResourceVo.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(momentId)
        parcel.writeString(content)
        parcel.writeInt(contentType)
        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(parentId)
        }

        if (rootCommentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rootCommentId)
        }

        // A null list writes only 0, whereas an empty list writes 1 and 0, so the reader returns
        // null and an empty list respectively.
        if (resourceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(resourceList.size)
            resourceList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostCommentReq> {
        override fun createFromParcel(parcel: Parcel): PostCommentReq {
            return PostCommentReq(parcel)
        }

        override fun newArray(size: Int): Array<PostCommentReq?> {
            return arrayOfNulls(size)
        }
    }
}
