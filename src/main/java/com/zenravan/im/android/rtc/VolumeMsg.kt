/*
 * Pairs a user id with a volume level, mapped from JSON by Gson and sent between Android
 * components as a Parcelable, written as a string followed by a double.
 */
package com.zenravan.im.android.rtc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VolumeMsg(@SerializedName("u_id") var uId: String, @SerializedName("volume") var volume: Double) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uId)
    parcel.writeDouble(volume)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<VolumeMsg> {
    /**
     * Must read uId before volume, matching writeToParcel.
     */
    override fun createFromParcel(parcel: Parcel): VolumeMsg {
      return VolumeMsg(
        parcel.readString()!!,
        parcel.readDouble()
      )
    }

    override fun newArray(size: Int): Array<VolumeMsg?> {
      return arrayOfNulls(size)
    }
  }

}
