/*
 * Holds a red-pack send request and maps it to JSON through its Gson names. It is also Parcelable,
 * so it can be put in a Parcel. writeToParcel writes three Longs and then two Strings in a fixed
 * order, and the nested creator reads them back in that same order, so both sides must be changed
 * together.
 */
package com.veldevio.sirius.repository.api.redpack.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 发红包请求
 */
open class PostRedPackReq(
        @SerializedName("session_id")
        val sessionId: Long,
        // 红包个数
        @SerializedName("count")
        val count: Long,
        // 金币数量
        @SerializedName("coins")
        val coins: Long,
        // 红包标题
        @SerializedName("title")
        val title: String,
        // 红包内容
        @SerializedName("content")
        val content: String

) : Parcelable {

    /**
     * This order is the Parcel layout: sessionId, count, coins, title, content. Reordering it
     * without editing createFromParcel would put values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(sessionId)
        dest.writeLong(count)
        dest.writeLong(coins)
        dest.writeString(title)
        dest.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostRedPackReq> = PostRedPackReqCreator()
    }

    class PostRedPackReqCreator : Parcelable.Creator<PostRedPackReq> {
        override fun createFromParcel(parcel: Parcel): PostRedPackReq {
            // The !! calls assume title and content are never null; a null string in the Parcel
            // for either one throws NullPointerException here.
            return PostRedPackReq(
                    sessionId = parcel.readLong(),
                    count = parcel.readLong(),
                    coins = parcel.readLong(),
                    title = parcel.readString()!!,
                    content = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PostRedPackReq?> {
            return arrayOfNulls(size)
        }
    }


}
