/*
 * Describes one media item of a moment under Gson names. It is parcelled as two strings and then
 * five ints, and toMediaModel converts it for preview.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.android.core.base.utils.AppUtils

data class MomentResourceVo(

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
    val sort: Int

) : Parcelable {

    /**
     * Raises width and height to at least 100 dp in pixels; if dp2px(100f) gives 300, a width of
     * 120 becomes 300 while 1080 stays. sort is not passed on.
     */
    fun toMediaModel(): MediaModel {
        val width = width.coerceAtLeast(AppUtils.dp2px(100f))
        val height = height.coerceAtLeast(AppUtils.dp2px(100f))
        return MediaModel(contentType, thumbnail, content, width, height, duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(thumbnail)
        dest.writeString(content)
        dest.writeInt(contentType)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(duration)
        dest.writeInt(sort)
    }

    companion object CREATOR : Parcelable.Creator<MomentResourceVo> {
        /**
         * Reads in writeToParcel's order; the !! throws if the parcel holds a null for either
         * string.
         */
        override fun createFromParcel(source: Parcel) = MomentResourceVo(
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MomentResourceVo>(size)
    }
}
