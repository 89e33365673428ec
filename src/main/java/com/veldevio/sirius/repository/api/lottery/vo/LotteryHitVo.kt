/*
 * Describes a lottery prize that Gson parses from JSON. It is copied through an Android Parcel as
 * title, stop time and image URL.
 */
package com.veldevio.sirius.repository.api.lottery.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 中奖接口
 */
data class LotteryHitVo(
    /**
     * 中奖介绍
     */
    @SerializedName("title")
    val title: String,
    /**
     * 下次停车最小时间。停车时长大于等于该时间，将有机会中奖。
     */
    @SerializedName("stop_time")
    val stopTime: Long,
    /**
     * 奖品图片
     */
    @SerializedName("image_url")
    val imageUrl: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LotteryHitVo> {
        /**
         * Fields are read back in write order. The non-null assertion on title holds because
         * writeToParcel stores it from a non-null property, while a null imageUrl reads back as
         * null.
         */
        override fun createFromParcel(`in`: Parcel): LotteryHitVo = LotteryHitVo(
            title = `in`.readString()!!,
            stopTime = `in`.readLong(),
            imageUrl = `in`.readString()
        )

        override fun newArray(size: Int): Array<LotteryHitVo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeLong(stopTime)
        dest.writeString(imageUrl)
    }
}
