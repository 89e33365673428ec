/*
 * Result of sending a gift: an optional UserWalletVo and an optional remaining count, read from
 * JSON and passed as a Parcelable. The wallet goes first through writeParcelable. It is followed
 * by a 0/1 flag and, when the flag is set, the count.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.UserWalletVo

class SendGiftResp(
    @SerializedName("wallet")
    val wallet: UserWalletVo?,
    @SerializedName("remain_count")
    val remainCount: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(wallet, flags)
        val remainCount = this.remainCount
        if (remainCount == null) {
            dest.writeInt(0)
            // Returning early skips the long, so a null count takes up only the flag, and
            // createFromParcel reads no long after a 0.
            return
        }
        dest.writeInt(1)
        dest.writeLong(remainCount)
    }

    companion object CREATOR : Parcelable.Creator<SendGiftResp> {
        override fun createFromParcel(parcel: Parcel): SendGiftResp {
            return SendGiftResp(
                parcel.readParcelable(SendGiftResp::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SendGiftResp?> {
            return arrayOfNulls(size)
        }
    }
}
