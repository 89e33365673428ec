/*
 * Describes one media item (type, thumbnail, source URL, pixel size and duration) that can be read
 * from JSON through the Gson field names and passed between Android components as a Parcelable.
 * The companion turns plain image URLs into a list of these items, and its CREATOR rebuilds an
 * item from a Parcel filled by writeToParcel.
 */
package com.veldevio.sirius.ui.preview.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import media.MediaType

data class MediaModel(
    @SerializedName("type")
    val type: Int,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("duration")
    val duration: Int,
) : Parcelable {
    companion object {
        /**
         * Keeps the order of the input URLs, keeps duplicates and returns an empty list for empty
         * input. Each URL serves as both thumbnail and source, and every item gets a fixed
         * 1000x1000 size and duration 0.
         */
        fun fromUrls(imageUrls: List<String>): ArrayList<MediaModel> {
            return ArrayList<MediaModel>().apply {
                for (imageUrl in imageUrls) {
                    add(
                        MediaModel(
                            type = MediaType.Image.value,
                            thumbnail = imageUrl,
                            source = imageUrl,
                            width = 1000,
                            height = 1000,
                            duration = 0,
                        )
                    )
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MediaModel> = object : Parcelable.Creator<MediaModel> {
            // Reads fields in exactly the order writeToParcel writes them (int, string, string,
            // int, int, int), so a change to one method must be matched in the other. The !!
            // throws NullPointerException if a null string comes out of the parcel.
            override fun createFromParcel(parcel: Parcel): MediaModel {
                return MediaModel(
                    type = parcel.readInt(),
                    thumbnail = parcel.readString()!!,
                    source = parcel.readString()!!,
                    width = parcel.readInt(),
                    height = parcel.readInt(),
                    duration = parcel.readInt()

                )
            }

            override fun newArray(size: Int): Array<MediaModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(thumbnail)
        dest.writeString(source)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(duration)
    }

}
