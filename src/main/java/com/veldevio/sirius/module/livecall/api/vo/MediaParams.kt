package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A room's media settings: bitrate caps (kbps), video size and frame rate.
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
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(videoMaxBitrate)
        dest.writeInt(audioMaxBitrate)
        dest.writeInt(videoHeight)
        dest.writeInt(videoWidth)
        dest.writeInt(videoFps)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaParams> = object : Parcelable.Creator<MediaParams> {
            override fun createFromParcel(parcel: Parcel): MediaParams {
                return MediaParams(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<MediaParams?> = arrayOfNulls(size)
        }
    }
}
