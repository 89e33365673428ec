/*
 * Receive-side video statistics for one polling interval, with packet counts given per interval.
 */
package app.call.stats

import com.zenravan.im.android.rtc.quality.NetworkScore

data class PullStatsInfo(
    val videoFps: Int,
    val packagesReceived: Int,
    val resolution: Pair<Int, Int>,
    val packetsLost: Int,
    val jitterMs: Double,
    val score: NetworkScore
)
