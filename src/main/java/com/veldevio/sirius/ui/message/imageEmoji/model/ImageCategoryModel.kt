/*
 * Pairs an ImageEmojiCategory with a count; Gson maps it under the keys category and count, and it
 * can be passed through a Parcel.
 */
package com.veldevio.sirius.ui.message.imageEmoji.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory

data class ImageCategoryModel(
    @SerializedName("category")
    val category: ImageEmojiCategory,
    @SerializedName("count")
    var count: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Category fields are written before the count, and createFromParcel reads them back in
        // the same order, so the two methods must change together.
        category.writeToParcel(parcel, flags)
        parcel.writeInt(count)
    }

    /**
     * Nothing here holds file descriptors, so there are no content flags to report.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageCategoryModel> {
        override fun createFromParcel(parcel: Parcel): ImageCategoryModel {
            return ImageCategoryModel(
                ImageEmojiCategory.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ImageCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
