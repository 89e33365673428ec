/*
 * Describes one random-image entry, read by Gson from the keys in the annotations: the panel
 * icon's resource name, a duration, a width and height, and the resource names of the sub-icons to
 * choose from. Parcel writing and reading must keep the same order: string, three ints, string
 * list.
 */
package com.veldevio.sirius.im.modules.panel.randomimage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.R

internal data class IMRandomImageModel(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("sub_icons")
    val subIcons: List<String>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeInt(duration)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeStringList(subIcons)
    }

    companion object {
        /**
         * Maps a resource name to a drawable id only for the names listed here; "ic_dice_4" gives
         * R.drawable.ic_dice_4, while any other name, such as "ic_dice_7", gives null.
         */
        fun findIconResId(icon: String) = when (icon) {
            "ic_stone_1" -> R.drawable.ic_stone_1
            "ic_stone_2" -> R.drawable.ic_stone_2
            "ic_stone_3" -> R.drawable.ic_stone_3
            "ic_dice_1" -> R.drawable.ic_dice_1
            "ic_dice_2" -> R.drawable.ic_dice_2
            "ic_dice_3" -> R.drawable.ic_dice_3
            "ic_dice_4" -> R.drawable.ic_dice_4
            "ic_dice_5" -> R.drawable.ic_dice_5
            "ic_dice_6" -> R.drawable.ic_dice_6
            else -> null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<IMRandomImageModel> = object : Parcelable.Creator<IMRandomImageModel> {
            override fun createFromParcel(
                source: Parcel
            ): IMRandomImageModel {
                // Reads in the order writeToParcel wrote; the assertions throw if the icon or the
                // list came back null.
                return IMRandomImageModel(
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<IMRandomImageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
