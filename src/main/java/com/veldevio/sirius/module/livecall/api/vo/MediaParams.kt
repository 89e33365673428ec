package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The media limits of a room. Written inline by the requests and responses that carry it, so the
 * field order here is the parcel order.
 */
@Keep
data class MediaParams(
    @SerializedName("video_max_bitrate")
    var videoMaxBitrate: Int,
    @SerializedName("audio_max_bitrate")
    var audioMaxBitrate: Int,
    @SerializedName("video_height")
    var videoHeight: Int,
    @SerializedName("video_width")
    var videoWidth: Int,
    @SerializedName("video_fps")
    var videoFps: Int,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(videoMaxBitrate)
        parcel.writeInt(audioMaxBitrate)
        parcel.writeInt(videoHeight)
        parcel.writeInt(videoWidth)
        parcel.writeInt(videoFps)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaParams> {
        override fun createFromParcel(parcel: Parcel): MediaParams = MediaParams(
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
        )

        override fun newArray(size: Int): Array<MediaParams?> = arrayOfNulls(size)
    }
}
