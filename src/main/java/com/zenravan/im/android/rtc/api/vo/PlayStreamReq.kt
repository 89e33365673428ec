/*
 * Request body for playing a stream; Gson writes each field under its annotated snake_case key.
 */
package com.zenravan.im.android.rtc.api.vo

import com.google.gson.annotations.SerializedName

data class PlayStreamReq(
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("u_id") val uId: String,
    @SerializedName("offer_sdp") val offerSdp: String,
    @SerializedName("stream_key") val streamKey: String,
)
