/*
 * Reply to a publish request, with the same two fields as PlayStreamRes.
 */
package com.zenravan.im.android.rtc.api.vo

import com.google.gson.annotations.SerializedName

data class PublishStreamRes(
    @SerializedName("answer_sdp") val answerSdp: String,
    @SerializedName("stream_key") val streamKey: String,
)
