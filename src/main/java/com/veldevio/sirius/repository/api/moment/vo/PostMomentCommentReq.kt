/*
 * Carries a request to post a comment on a moment, with Gson mapping each property to its JSON
 * key, and lets the request travel inside an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order: moment id, content, content type,
 * then three nullable fields. Each nullable field is preceded by an int presence flag. The
 * resource list is written as a count, then each element in its own parcel form, and is read back
 * through MomentResourceVo.CREATOR.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostMomentCommentReq(
    @SerializedName("moment_id")
    val momentId: Long,
    @SerializedName("content")
    val content: String,
    @SerializedName("content_type")
    val contentType: Int,
    @SerializedName("parent_id")
    val parentId: Long?,
    @SerializedName("root_comment_id")
    val rootCommentId: Long?,
    @SerializedName("resource_list")
    val resourceList: List<MomentResourceVo>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostMomentCommentReq> = object : Parcelable.Creator<PostMomentCommentReq> {
            // Nullable values are preceded by a presence flag (0 = null)
            override fun createFromParcel(source: Parcel) = PostMomentCommentReq(
                source.readLong(),
                source.readString()!!,
                source.readInt(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else List(source.readInt()) { MomentResourceVo.CREATOR.createFromParcel(source) }
            )

            override fun newArray(size: Int) = arrayOfNulls<PostMomentCommentReq?>(size)
        }
    }


    override fun describeContents(): Int = 0

    /**
     * Example: with parentId 5, rootCommentId null and an empty resourceList, the writes after
     * contentType are 1, 5L, 0, 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(momentId)
        writeString(content)
        writeInt(contentType)
        if (parentId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(parentId)
        }
        if (rootCommentId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(rootCommentId)
        }
        // A null list writes only 0, while an empty list writes 1 and then a size of 0, so the
        // reader keeps null and empty apart.
        if (resourceList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(resourceList.size)
            for (resource in resourceList) {
                resource.writeToParcel(this, flags)
            }
        }
    }
}
