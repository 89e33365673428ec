package com.veldevio.sirius.repository.api.aimedia.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AIVoice(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
    /** Length of the sample in seconds (the voice list shows it and the player is given it). */
    @SerializedName("duration") val duration: Int = 0
) : Parcelable
