/*
 * Describes one media item attached to a comment: its thumbnail, content source, type, size,
 * duration and sort order. It is read from JSON and passed in parcels. It can be turned into a
 * MediaModel for preview, with each dimension raised to a minimum, or copied field by field into a
 * MomentResourceVo.
 */
package com.veldevio.sirius.repository.api.comment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.moment.vo.MomentResourceVo
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.android.core.base.utils.AppUtils

data class CommentResourceVo(
    @SerializedName("thumbnail")
    var thumbnail: String,
    @SerializedName("content")
    var content: String,
    @SerializedName("content_type")
    val contentType: Int,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("sort")
    val sort: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two strings then five ints. createFromParcel reads them in the same order, and its !! on the
     * strings needs both to be non-null when read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(thumbnail)
        dest.writeString(content)
        dest.writeInt(contentType)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(duration)
        dest.writeInt(sort)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentResourceVo> = CommentResourceVoCreator()
    }

    class CommentResourceVoCreator : Parcelable.Creator<CommentResourceVo> {
        override fun createFromParcel(source: Parcel): CommentResourceVo {
            return source.run {
                CommentResourceVo(
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<CommentResourceVo?> {
            return arrayOfNulls(size)
        }
    }

    fun toMediaModel(): MediaModel {
        // Each dimension is floored at 100dp converted to pixels, so a tiny or zero-size item
        // still previews at that size. For example, if 100dp is 300px, a width of 120 becomes 300
        // while 800 stays 800.
        val length = Math.max(AppUtils.dp2px(100f), width)

        val hright = Math.max(AppUtils.dp2px(100f), height)

        // contentType passes through unchanged as the model type, and content becomes the source.
        return MediaModel(
            type = contentType,
            thumbnail = thumbnail,
            source = content,
            width = length,
            height = hright,
            duration = duration
        )
    }

    /**
     * Unlike toMediaModel, this copies width and height unchanged and keeps sort.
     */
    fun toMomentResource(): MomentResourceVo {
        return MomentResourceVo(
            thumbnail = thumbnail,
            content = content,
            contentType = contentType,
            width = width,
            height = height,
            duration = duration,
            sort = sort
        )
    }
}
