/*
 * Describes a red pack in full: ids, texts, totals, status, creation time, creator and the coins
 * the current user received. writeToParcel writes ten values in declaration order. title, content
 * and creator may be null, and myCoins is written as a presence flag plus a Long. createFromParcel
 * reads the same sequence back. status and myCoins are var, so a held instance can be updated in
 * place.
 */
package com.veldevio.sirius.repository.api.redpack.vo

import app.hall.NullableLongParcelWriter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

/**
 * 红包信息
 */
open class RedPackVo(
        @SerializedName("id")
        val id: Long,
        @SerializedName("session_id")
        val sessionId: Long,
        @SerializedName("title")
        val title: String?,
        @SerializedName("content")
        val content: String?,
        @SerializedName("coins")
        val coins: Long,
        // 红包个数
        @SerializedName("count")
        val count: Long,
        @SerializedName("status")
        var status: Int,
        @SerializedName("create_time")
        val createTime: Long,
        @SerializedName("creator")
        val creator: BasisUserVo?,
        // 当前用户领取的金币
        @SerializedName("my_coins")
        var myCoins: Long?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(sessionId)
        // writeString accepts null and readString returns it, so title and content keep a null
        // value without a separate flag.
        dest.writeString(title)
        dest.writeString(content)
        dest.writeLong(coins)
        dest.writeLong(count)
        dest.writeInt(status)
        dest.writeLong(createTime)
        // creator may be null; readParcelable returns null for a null entry. For that reason the
        // reader here has no !!, unlike RedPackReceivedRecord.
        dest.writeParcelable(creator, flags)
        val myCoins = this.myCoins
        // A 0 flag means null; otherwise a flag and then the Long follow. The reader's check on
        // that flag decides whether it reads a Long at all.
        if (myCoins == null) {
            dest.writeInt(0)
        } else {
            NullableLongParcelWriter.write(dest, 1, myCoins)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPackVo> = RedPackVoCreator()
    }

    class RedPackVoCreator : Parcelable.Creator<RedPackVo> {
        override fun createFromParcel(parcel: Parcel): RedPackVo {
            // Each read must follow the write order exactly. Moving one read shifts every later
            // value, for example status would come from part of a Long.
            return RedPackVo(
                    id = parcel.readLong(),
                    sessionId = parcel.readLong(),
                    title = parcel.readString(),
                    content = parcel.readString(),
                    coins = parcel.readLong(),
                    count = parcel.readLong(),
                    status = parcel.readInt(),
                    createTime = parcel.readLong(),
                    creator = parcel.readParcelable<BasisUserVo>(RedPackVo::class.java.classLoader),
                    myCoins = if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<RedPackVo?> {
            return arrayOfNulls(size)
        }
    }


}
