/*
 * Request body for publishing a stream: channel, user and offer SDP, with no stream key.
 */
package com.zenravan.im.android.rtc.api.vo

import com.google.gson.annotations.SerializedName

data class PublishStreamReq(
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("u_id") val uId: String,
    @SerializedName("offer_sdp") val offerSdp: String,
)
