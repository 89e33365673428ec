/*
 * Holds the thumbnail and source URLs of an AI image. It is used as the image_body of AIImageMsg
 * and as the image of AIImageUpdateMsg, and it is written to a Parcel as two strings.
 */
package com.veldevio.sirius.im.modules.msg.ai.image

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ImageBody(
    @SerializedName("thumb_url")
    val thumbUrl: String,
    @SerializedName("source_url")
    val sourceUrl: String,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageBody> = ImageBodyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(thumbUrl)
        dest.writeString(sourceUrl)
    }

    class ImageBodyCreator : Parcelable.Creator<ImageBody> {
        override fun createFromParcel(parcel: Parcel): ImageBody {
            // Reads the two strings in the order they were written. A null from the Parcel throws
            // through !! instead of yielding an ImageBody with a missing URL.
            return ImageBody(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ImageBody?> {
            return arrayOfNulls(size)
        }
    }

}
