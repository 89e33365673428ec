/*
 * Request body pairing voice_id with role_id within plot_id; all three are required Long values.
 */
package com.veldevio.sirius.repository.api.plot.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class UpdateAiVoiceReq(
    @SerializedName("plot_id") val plotId: Long,
    @SerializedName("role_id") val roleId: Long,
    @SerializedName("voice_id") val voiceId: Long
) : Parcelable
