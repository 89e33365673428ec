/*
 * Describes an auctionable entity that Gson fills from JSON and that moves between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel share one wire format:
 * id, type, name and icon in order, then each optional map as a presence flag, a size and its
 * key-value pairs. Parcel carries no field names, so both sides must keep the exact same field
 * order and types.
 */
package com.veldevio.sirius.repository.api.auction.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.LinkedHashMap

/**
 * 竞拍实体的值
 */
open class AuctionEntityVo(
    /**
     * 唯一标识
     */
    @SerializedName("id")
    val id: Long,

    /**
     * 类型
     */
    @SerializedName("type")
    val type: String,

    /**
     * 名称
     */
    @SerializedName("title")
    val name: String,

    /**
     * 图标
     */
    @SerializedName("icon")
    val icon: String,

    /**
     * 价值
     */
    @SerializedName("value_map")
    val valueMap: Map<String, Double>?,

    /**
     * 每日价值
     */
    @SerializedName("day_value_map") val dayValueMap: Map<String, Long>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(icon)
        // Each map is preceded by a flag, 0 for null and 1 for present, so an empty map (1, 0)
        // stays distinct from null (0); for valueMap {"gold": 2.5} the written sequence is 1, 1,
        // "gold", 2.5.
        if (valueMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(valueMap.size)
            for (entry in valueMap.entries) {
                dest.writeString(entry.key)
                dest.writeDouble(entry.value)
            }
        }

        if (dayValueMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dayValueMap.size)
            for (entry in dayValueMap.entries) {
                dest.writeString(entry.key)
                dest.writeLong(entry.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AuctionEntityVo> {
        override fun createFromParcel(parcel: Parcel): AuctionEntityVo {
            val id = parcel.readLong()
            // These not-null assertions hold because writeToParcel writes these three fields from
            // non-null Strings.
            val type = parcel.readString()!!
            val name = parcel.readString()!!
            val icon = parcel.readString()!!
            var valueMap: Map<String, Double>? = null
            if (parcel.readInt() != 0) {
                val iter = parcel.readInt()
                // The size read just before presizes the map, and LinkedHashMap keeps entries in
                // the order they were written.
                valueMap = LinkedHashMap(iter)
                for (i in 0 until iter) {
                    valueMap[parcel.readString()!!] = parcel.readDouble()
                }
            }

            var dayValueMap: Map<String, Long>? = null
            // Read after valueMap because writeToParcel writes dayValueMap second; its values are
            // Longs, not Doubles.
            if (parcel.readInt() != 0) {
                val iter = parcel.readInt()
                dayValueMap = LinkedHashMap(iter)
                for (i in 0 until iter) {
                    dayValueMap[parcel.readString()!!] = parcel.readLong()
                }
            }

            return AuctionEntityVo(id, type, name, icon, valueMap, dayValueMap)
        }

        override fun newArray(size: Int) = arrayOfNulls<AuctionEntityVo>(size)
    }
}
