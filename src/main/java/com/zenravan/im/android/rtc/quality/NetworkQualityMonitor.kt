/*
 * Polls a WebRTC peer connection for statistics on a fixed interval and turns each pair of
 * consecutive reports into upload and download quality results. A java.util.Timer task calls
 * getStats, whose callback passes the report to parseStats. parseStats keeps the previous report
 * and its arrival time, and from the second report on hands both to evaluateQuality.
 * evaluateQuality reads counters by stat type, derives bitrate, loss, RTT and jitter, grades each
 * direction with a NetworkScore and sends the results to the listener. Once stop has run, the
 * instance cannot be started again, because a cancelled Timer rejects new tasks.
 */
package com.zenravan.im.android.rtc.quality

import java.util.Timer
import java.util.TimerTask
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsReport

class NetworkQualityMonitor(
    private val peerConnection: PeerConnection,
    private val listener: NetworkQualityListener
) {
    /**
     * Holds the previous report and its wall-clock arrival time between stats callbacks; it is
     * null until the first callback arrives.
     */
    private var lastReport: RTCStatsReport? = null
    private var lastTimestamp: Long = 0
    private val timer = Timer()

    /**
     * The first poll runs at once, then every intervalMillis; each call adds another task to the
     * same timer, so calling start twice doubles the polling.
     */
    fun start(intervalMillis: Long = 2000) {
        timer.schedule(object : TimerTask() {
            override fun run() {
                peerConnection.getStats { parseStats(it) }
            }
        }, 0, intervalMillis)
    }

    fun stop() {
        timer.cancel()
    }

    /**
     * The first report only becomes the baseline; evaluation starts with the second report and
     * uses the measured gap between arrivals as the interval.
     */
    private fun parseStats(report: RTCStatsReport) {
        val prev = lastReport
        val current = report
        val currentTime = System.currentTimeMillis()

        if (prev != null) {
            evaluateQuality(prev, current, currentTime - lastTimestamp)
        }
        lastTimestamp = currentTime
        lastReport = current
    }

    private fun evaluateQuality(
        prev: RTCStatsReport,
        current: RTCStatsReport,
        timeDiffMs: Long
    ) {
        var bytesSentPrev = 0L
        var packetsReceivedPrev = 0
        var packetsLostPrev = 0

        // If several entries share a type, the last one iterated overwrites the values read from
        // earlier ones.
        for ((_, stat) in prev.statsMap) {
            when (stat.type) {
                "outbound-rtp" -> {
                    bytesSentPrev = (stat.members["bytesSent"] as? Number)?.toLong() ?: 0
                }
                "inbound-rtp" -> {
                    packetsReceivedPrev = (stat.members["packetsReceived"] as? Number)?.toInt() ?: 0
                    packetsLostPrev = (stat.members["packetsLost"] as? Number)?.toInt() ?: 0
                }
            }
        }

        var rttMs = 0
        var remoteLoss = 0.0
        var jitterMs = 0.0
        var bytesSentNow = 0L
        var packetsSentNow = 0
        var packetsReceivedNow = 0
        var packetsLostNow = 0
        var videoFps = 0
        var pullFps = 0
        var resolution: Pair<Int, Int> = 0 to 0
        var pullResolution: Pair<Int, Int> = 0 to 0

        for ((_, stat) in current.statsMap) {
            when (stat.type) {
                "video-source", "media-source" -> {
                    val width = (stat.members["width"] as? Number)?.toInt() ?: 0
                    val height = (stat.members["height"] as? Number)?.toInt() ?: 0

                    resolution = width to height
                }
                "track" -> {
                    (stat.members["framesPerSecond"] as? Number)?.let { videoFps = it.toInt() }
                    (stat.members["framesPerSecond"] as? Number)?.let { pullFps = it.toInt() }
                }
                "remote-inbound-rtp" -> {
                    // roundTripTime and jitter arrive in seconds and are scaled to milliseconds,
                    // so 0.123 s becomes 123 ms.
                    rttMs = ((stat.members["roundTripTime"] as? Number)?.toDouble()?.times(1000))?.toInt() ?: 0
                    remoteLoss = (stat.members["fractionLost"] as? Number)?.toDouble() ?: 0.0
                }
                "outbound-rtp" -> {
                    bytesSentNow = (stat.members["bytesSent"] as? Number)?.toLong() ?: 0
                    packetsSentNow = (stat.members["packetsSent"] as? Number)?.toInt() ?: 0
                }
                "inbound-rtp" -> {
                    packetsReceivedNow = (stat.members["packetsReceived"] as? Number)?.toInt() ?: 0
                    packetsLostNow = (stat.members["packetsLost"] as? Number)?.toInt() ?: 0
                    jitterMs = ((stat.members["jitter"] as? Number)?.toDouble() ?: 0.0) * 1000
                    val frameWidth = stat.members["frameWidth"] as? Number
                    val frameHeight = stat.members["frameHeight"] as? Number
                    // Pull resolution stays 0 to 0 unless both frame dimensions are reported.
                    if (frameWidth != null && frameHeight != null) {
                        pullResolution = frameWidth.toInt() to frameHeight.toInt()
                    }
                }
            }
        }

        // bytes per millisecond times 8 gives kilobits per second
        val videoBitrate = if (timeDiffMs > 0) {
            (((bytesSentNow - bytesSentPrev) * 8) / timeDiffMs).toInt()
        } else 0

        val packetsReceivedDelta = packetsReceivedNow - packetsReceivedPrev
        // A drop in the cumulative lost counter is clamped to zero instead of being reported as
        // negative loss.
        val packetsLostDelta = (packetsLostNow - packetsLostPrev).coerceAtLeast(0)
        val pullTotal = packetsReceivedDelta + packetsLostDelta
        // For example, 95 received and 5 lost gives 5 / 100 = 0.05; the divisor is at least 1, so
        // an idle interval yields 0 instead of dividing by zero.
        val pullLossRate = packetsLostDelta.toDouble() / pullTotal.coerceAtLeast(1)

        // The checks run top-down: loss 0.05 with RTT 200 ms is GOOD, RTT 400 ms with loss under
        // 0.2 falls to POOR, and loss of 0.2 or more is BAD at any RTT.
        val pushScore = when {
            remoteLoss < 0.03 && rttMs < 150 -> NetworkScore.EXCELLENT
            remoteLoss < 0.1 && rttMs < 300 -> NetworkScore.GOOD
            remoteLoss < 0.2 -> NetworkScore.POOR
            else -> NetworkScore.BAD
        }

        // Any interval in which no new packets arrived is graded BAD, even when loss and jitter
        // are zero.
        val pullScore = when {
            pullLossRate < 0.03 && jitterMs < 30 && packetsReceivedDelta > 0 -> NetworkScore.EXCELLENT
            pullLossRate < 0.1 && jitterMs < 50 && packetsReceivedDelta > 0 -> NetworkScore.GOOD
            pullLossRate < 0.2 && packetsReceivedDelta > 0 -> NetworkScore.POOR
            else -> NetworkScore.BAD
        }

        val pushStats = PushStatsInfo(
            videoBitrateKbps = videoBitrate,
            videoFps = videoFps,
            resolution = resolution,
            packetsSent = packetsSentNow,
            rttMs = rttMs,
            remoteLossRate = remoteLoss,
            score = pushScore
        )

        val pullStats = PullStatsInfo(
            videoFps = pullFps,
            packagesReceived = packetsReceivedDelta,
            resolution = pullResolution,
            packetsLost = packetsLostDelta,
            jitterMs = jitterMs,
            score = pullScore
        )

        // Both callbacks run on the thread that delivered the stats report, push first and then
        // pull.
        listener.onPushStatsUpdated(pushStats)
        listener.onPullStatsUpdated(pullStats)
    }
}
