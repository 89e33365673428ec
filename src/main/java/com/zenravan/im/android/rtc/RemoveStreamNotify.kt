/*
 * Carries a stream-removal notice for a channel, with Gson mapping the snake_case JSON keys onto
 * the fields and Parcelable letting it pass between Android components. writeToParcel and
 * createFromParcel must handle the six fields in the same order.
 */
package com.zenravan.im.android.rtc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoveStreamNotify(@SerializedName("channel_id") var channelId: String,
                              @SerializedName("u_id") var uId: String, @SerializedName("video_enable") var videoEnable: Boolean,
                              @SerializedName("audio_enable") var audioEnable: Boolean, @SerializedName("stream_key") var streamKey: String,
                              @SerializedName("role") var role: Int) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(channelId)
    parcel.writeString(uId)
    // Booleans are written as 1 or 0, and createFromParcel reads any nonzero int back as true.
    parcel.writeInt(if (videoEnable) 1 else 0)
    parcel.writeInt(if (audioEnable) 1 else 0)
    parcel.writeString(streamKey)
    parcel.writeInt(role)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<RemoveStreamNotify> {
    override fun createFromParcel(parcel: Parcel): RemoveStreamNotify {
      // Reads the fields strictly in the order written, and the !! assertions throw if a string
      // slot holds null.
      return RemoveStreamNotify(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<RemoveStreamNotify?> {
      return arrayOfNulls(size)
    }
  }

}
