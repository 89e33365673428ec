/*
 * Holds the auction id carried in a share-auction message, read from the message's JSON content
 * and written to a Parcel as a single long.
 */
package com.veldevio.sirius.im.modules.msg.share.auction

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class ShareAuctionMsg(
  @SerializedName("id")
  val id: Long
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
  }

  companion object ShareAuctionMsgParser {
    @JvmField
    val CREATOR: Parcelable.Creator<ShareAuctionMsg> = object : Parcelable.Creator<ShareAuctionMsg> {
      override fun createFromParcel(parcel: Parcel) = ShareAuctionMsg(parcel.readLong())

      override fun newArray(size: Int) = arrayOfNulls<ShareAuctionMsg>(size)
    }

    /**
     * Returns null instead of throwing when the JSON is malformed or does not map. Gson also
     * returns null for null or empty input.
     */
    fun parse(data: String?): ShareAuctionMsg? {
      return try {
        Gson().fromJson(data, ShareAuctionMsg::class.java)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    }
  }
}
