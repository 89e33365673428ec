/*
 * Carries a new comment's id, text, content type, optional parent and root comment ids and
 * optional attached resources, with Gson field names in snake_case. writeToParcel and
 * CREATOR.createFromParcel must agree field by field. Each nullable field is preceded by an int
 * flag, and the resource list also carries its size.
 */
package com.veldevio.sirius.repository.api.comment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PostCommentReq(
    @SerializedName("id")
    val id: Long,
    @SerializedName("content")
    val content: String,
    @SerializedName("content_type")
    val contentType: Int,
    @SerializedName("parent_id")
    val parentId: Long?,
    @SerializedName("root_comment_id")
    val rootCommentId: Long?,
    @SerializedName("resource_list")
    val resourceList: List<CommentResourceVo>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(content)
        dest.writeInt(contentType)
        // Nullable values are prefixed with a presence flag
        if (parentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(parentId)
        }
        if (rootCommentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(rootCommentId)
        }
        if (resourceList == null) {
            dest.writeInt(0)
            // Returning here is fine only because the resource list is the last field written.
            return
        }
        dest.writeInt(1)
        // The size goes before the elements so the reader knows how many resources to read back.
        dest.writeInt(resourceList.size)
        for (resource in resourceList) {
            resource.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PostCommentReq> {
        override fun createFromParcel(parcel: Parcel): PostCommentReq = PostCommentReq(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<CommentResourceVo>(size)
                for (index in 0 until size) {
                    // Each resource is rebuilt by CommentResourceVo's creator in the same order
                    // the loop in writeToParcel wrote them.
                    list.add(CommentResourceVo.CREATOR.createFromParcel(parcel))
                }
                list
            }
        )
        override fun newArray(size: Int): Array<PostCommentReq?> = arrayOfNulls(size)
    }
}
