/*
 * Holds a gift notification payload and moves it two ways: Gson builds it from message JSON
 * through fromJson2, and the Parcelable methods write and rebuild it for Android parcels. The
 * parcel layout is the gift vo, then the nullable played flag as a presence int followed, when
 * present, by a value int. createFromParcel must read in exactly the order writeToParcel writes,
 * or the fields shift.
 */
package com.veldevio.sirius.im.modules.msg.gift

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.gift.vo.GiftNotificationVo

open class GiftMsg(@SerializedName("vo") val vo: GiftNotificationVo, @SerializedName("played") var played: Boolean?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    class GiftMsgCreator : Parcelable.Creator<GiftMsg> {
        override fun createFromParcel(parcel: Parcel): GiftMsg {
            // Reads the presence int and only reads a value int when it is nonzero, so 1,0 becomes
            // false and a lone 0 becomes null.
            return GiftMsg(
                    parcel.readParcelable(GiftMsg::class.java.classLoader),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<GiftMsg?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes vo first, then played as a presence marker: null writes the single int 0, true writes
     * 1,1 and false writes 1,0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(vo, flags)
        played.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftMsg> = GiftMsgCreator()

        /**
         * Returns null when Gson throws on malformed content, after printing the stack trace; Gson
         * also yields null for an empty string, and callers treat null as an unusable message.
         */
        fun fromJson2(string: String): GiftMsg? {
            try {
                return Gson().fromJson(string, GiftMsg::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }
    }
}
