/*
 * A sticker category that serves as a Room row, a Gson model and a hand-written Parcelable. Its
 * two view helpers send the stored icon URL to IMImageLoader and put the title into a TextView.
 * writeToParcel and CREATOR.createFromParcel are a pair. Both handle the six fields in one order:
 * id, title, icon, then orderTime, cTime and mTime. Adding or moving a field means changing both
 * sides the same way.
 */
package com.veldevio.sirius.repository.database.entity

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.zenravan.im.android.core.base.IMImageLoader

/**
 * One of my sticker categories (table image_emoji_category), listed by orderTime.
 */
@Entity(tableName = "image_emoji_category", indices = [Index("order_time")])
class ImageEmojiCategory(
    @PrimaryKey @ColumnInfo(name = "id") @SerializedName("id") val id: Long,
    @ColumnInfo(name = "title") @SerializedName("title") val title: String,
    @ColumnInfo(name = "icon") @SerializedName("icon") val icon: String,
    @ColumnInfo(name = "order_time") @SerializedName("order_time") val orderTime: Long,
    @ColumnInfo(name = "c_time") @SerializedName("c_time") val cTime: Long,
    @ColumnInfo(name = "m_time") @SerializedName("m_time") val mTime: Long
) : Parcelable {

    /**
     * Only passes the view and the stored icon string on; loading and caching are up to
     * IMImageLoader.
     */
    fun bindIconView(view: ImageView) {
        IMImageLoader.displayImageUrl(view, icon)
    }

    fun bindTitleView(view: TextView) {
        view.text = title
    }

    /**
     * Field order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The three Long times go last, so a reader that gets out of step would misplace every
        // time value.
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeLong(orderTime)
        parcel.writeLong(cTime)
        parcel.writeLong(mTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageEmojiCategory> {
        override fun createFromParcel(parcel: Parcel): ImageEmojiCategory {
            // title and icon are non-null here, so a null from readString falls back to an empty
            // string rather than failing construction.
            return ImageEmojiCategory(
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        /**
         * Array used by Parcelable containers; every slot starts null until filled.
         */
        override fun newArray(size: Int): Array<ImageEmojiCategory?> {
            return arrayOfNulls(size)
        }
    }
}
