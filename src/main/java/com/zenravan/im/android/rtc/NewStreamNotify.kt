/*
 * Describes a new stream in a channel: the user it belongs to, whether video and audio are on, its
 * stream key and a role number. Gson maps it through the snake_case SerializedName keys. It also
 * travels as a Parcelable, and writeToParcel and CREATOR must keep the same field order.
 */
package com.zenravan.im.android.rtc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewStreamNotify(
    @SerializedName("channel_id")
    var channelId: String,
    @SerializedName("u_id")
    var uId: String,
    @SerializedName("video_enable")
    var videoEnable: Boolean,
    @SerializedName("audio_enable")
    var audioEnable: Boolean,
    @SerializedName("stream_key")
    var streamKey: String,
    @SerializedName("role")
    var role: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelId)
        dest.writeString(uId)
        // Parcel has no boolean call here, so each flag is written as 1 or 0 and read back as !=
        // 0.
        dest.writeInt(if (videoEnable) 1 else 0)
        dest.writeInt(if (audioEnable) 1 else 0)
        dest.writeString(streamKey)
        dest.writeInt(role)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewStreamNotify> {
            // The reads must match the write order exactly: string, string, int, int, string, int.
            // Changing one side alone shifts every later field.
            override fun createFromParcel(parcel: Parcel) = NewStreamNotify(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<NewStreamNotify>(size)
        }
    }

}
