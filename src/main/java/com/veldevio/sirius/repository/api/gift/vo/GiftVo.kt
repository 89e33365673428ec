/*
 * Describes one gift as sent by the server: its id, type, bag flag, name, image and animation
 * links, price, an optional mutable count, blind box links, and a synopsis with its background
 * color. Gson fills it from JSON. The Parcelable methods copy every field in one fixed order, and
 * GiftNotificationVo and GiftWallVo nest it through writeParcelable.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import app.hall.NullableLongParcelWriter
import com.google.gson.annotations.SerializedName

open class GiftVo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("gift_type")
    val giftType: String,
    @SerializedName("is_bag")
    val isBag: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("img_url")
    val imgUrl: String,
    @SerializedName("animate_url")
    val animateUrl: String?,
    @SerializedName("price")
    val price: Long,
    @SerializedName("count")
    var count: Long?,
    @SerializedName("blind_box_img_url")
    val blindBoxImgUrl: String?,
    @SerializedName("blind_box_url")
    val blindBoxUrl: String?,
    @SerializedName("synopsis")
    val synopsis: String?,
    @SerializedName("synopsis_bg_color")
    val synopsisBgColor: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here defines the parcel layout and must match createFromParcel step for
     * step, so a new field has to be added at the same point on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(giftType)
        parcel.writeInt(isBag)
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        parcel.writeString(animateUrl)
        parcel.writeLong(price)
        // count is nullable, so it goes behind an int flag: 0 on its own means null, and the
        // reader treats any other flag as meaning a long follows.
        count.apply {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                NullableLongParcelWriter.write(parcel, 1, this)
            }
        }
        parcel.writeString(blindBoxImgUrl)
        parcel.writeString(blindBoxUrl)
        parcel.writeString(synopsis)
        parcel.writeString(synopsisBgColor)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftVo> {
            override fun createFromParcel(source: Parcel): GiftVo {
                val id = source.readLong()
                val giftType = source.readString()
                val isBag = source.readInt()
                val name = source.readString()
                val imgUrl = source.readString()
                val animateUrl = source.readString()
                val price = source.readLong()
                val count: Long? = if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                }
                val blindBoxImgUrl = source.readString()
                val blindBoxUrl = source.readString()
                val synopsis = source.readString()
                val synopsisBgColor = source.readString()
                // giftType, name and imgUrl are non-null constructor parameters, so a null string
                // read for any of them throws a NullPointerException here. The other strings may
                // stay null.
                return GiftVo(
                    id, giftType!!, isBag, name!!, imgUrl!!, animateUrl, price, count, blindBoxImgUrl,
                    blindBoxUrl, synopsis, synopsisBgColor
                )
            }

            override fun newArray(size: Int): Array<GiftVo?> {
                return arrayOfNulls(size)
            }
        }

    }
}
