/*
 * Download-side results for one interval; packet counts are deltas, jitter in milliseconds.
 */
package com.zenravan.im.android.rtc.quality

data class PullStatsInfo(
    val videoFps: Int,
    val packagesReceived: Int,
    val resolution: Pair<Int, Int>,
    val packetsLost: Int,
    val jitterMs: Double,
    val score: NetworkScore
)
