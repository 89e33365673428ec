/*
 * Upload-side results for one interval; bitrate in kbps, RTT in milliseconds, packetsSent
 * cumulative.
 */
package com.zenravan.im.android.rtc.quality

data class PushStatsInfo(
    val videoBitrateKbps: Int,
    val videoFps: Int,
    val resolution: Pair<Int, Int>,
    val packetsSent: Int,
    val rttMs: Int,
    val remoteLossRate: Double,
    val score: NetworkScore
)
