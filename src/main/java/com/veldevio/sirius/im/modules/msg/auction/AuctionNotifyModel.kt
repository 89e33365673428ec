/*
 * Holds an auction notice made of a numeric id and display text, decoded from JSON by Gson in
 * parse and passed between Android components as a Parcelable. writeToParcel writes the id and
 * then the text, and the private creator reads them back in that same order, so the two must
 * change together.
 */
package com.veldevio.sirius.im.modules.msg.auction

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class AuctionNotifyModel(@SerializedName("id") var id: Long,
                         @SerializedName("msg") var msg: String): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(msg)
    }

    private class AuctionNotifyModelCreator: Parcelable.Creator<AuctionNotifyModel> {
        override fun createFromParcel(parcel: Parcel): AuctionNotifyModel {
            val id = parcel.readLong()
            // A null text in the parcel throws here instead of building a model without msg.
            val msg = parcel.readString()!!
            return AuctionNotifyModel(id, msg)
        }
        override fun newArray(size: Int): Array<out AuctionNotifyModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuctionNotifyModel> = AuctionNotifyModelCreator()

        /**
         * Returns null instead of throwing when the JSON is malformed, and Gson also returns null
         * for a null or empty message.
         */
        fun parse(message: String?): AuctionNotifyModel? {
            return try {
                val gson = Gson()
                gson.fromJson(message, AuctionNotifyModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
