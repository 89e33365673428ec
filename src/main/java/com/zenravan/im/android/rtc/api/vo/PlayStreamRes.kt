/*
 * Reply to a play request; Gson reads answer_sdp and stream_key into these fields.
 */
package com.zenravan.im.android.rtc.api.vo

import com.google.gson.annotations.SerializedName

data class PlayStreamRes(
    @SerializedName("answer_sdp") val answerSdp: String,
    @SerializedName("stream_key") val streamKey: String,
)
