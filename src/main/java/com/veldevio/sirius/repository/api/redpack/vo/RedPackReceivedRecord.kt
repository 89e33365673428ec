/*
 * Describes one claim on a red pack: the record id, the coins received, the creation time and the
 * receiving user. The three Longs are written first and the BasisUserVo last, through
 * writeParcelable. createFromParcel reads them in the same order and loads the user with this
 * class's class loader.
 */
package com.veldevio.sirius.repository.api.redpack.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

/**
 * 红包领取记录
 */
open class RedPackReceivedRecord(
        // 记录id
        @SerializedName("id")
        val id: Long,
        // 领取的金币数量
        @SerializedName("coins")
        val coins: Long,
        @SerializedName("create_time")
        val createTime: Long,
        // 领取者
        @SerializedName("user")
        val user: BasisUserVo

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(coins)
        dest.writeLong(createTime)
        // writeParcelable stores the object's class name ahead of its data, so readParcelable can
        // find BasisUserVo's creator through the class loader it is given.
        dest.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPackReceivedRecord> = RedPackReceivedRecordCreator()
    }

    class RedPackReceivedRecordCreator : Parcelable.Creator<RedPackReceivedRecord> {
        override fun createFromParcel(parcel: Parcel): RedPackReceivedRecord {
            // The !! means a Parcel holding a null user fails here with NullPointerException,
            // since user is a non-null property.
            return RedPackReceivedRecord(
                    id = parcel.readLong(),
                    coins = parcel.readLong(),
                    createTime = parcel.readLong(),
                    user = parcel.readParcelable<BasisUserVo>(RedPackReceivedRecord::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<RedPackReceivedRecord?> {
            return arrayOfNulls(size)
        }
    }
}
