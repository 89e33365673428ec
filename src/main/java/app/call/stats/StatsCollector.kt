/*
 * Polls a WebRTC peer connection for stats every two seconds. Each pair of consecutive reports
 * becomes a send-side PushStatsInfo and a receive-side PullStatsInfo for the participant.
 * onStatsReport compares each report with the stored previous report and its time, turning
 * counters into per-interval deltas and a bitrate. The first report only seeds that state. Each
 * startPolling call schedules another task, and after stop the cancelled Timer rejects new
 * schedules.
 */
package app.call.stats

import rtc.Participant
import com.zenravan.im.android.rtc.quality.NetworkScore
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsReport
import java.util.Timer
import java.util.TimerTask

class StatsCollector(
    private val peerConnection: PeerConnection,
    private val listener: Participant
) {

    private val timer = Timer()
    /**
     * The previous report and its time are the baseline for the next delta; they stay null and 0
     * until the first report arrives.
     */
    private var lastReport: RTCStatsReport? = null
    private var lastTimestamp: Long = 0L

    fun startPolling() {
        // The first poll runs at once and the rest every 2000 ms, so the first stats are sent
        // after the second report, about two seconds after start.
        timer.schedule(PollTask(this), 0, 2000L)
    }

    fun stop() {
        timer.cancel()
    }

    private class PollTask(private val collector: StatsCollector) : TimerTask() {
        override fun run() {
            // getStats answers through the callback, so onStatsReport runs whenever the report is
            // ready rather than inside run.
            collector.peerConnection.getStats {
                collector.onStatsReport(it)
            }
        }
    }

    private fun onStatsReport(report: RTCStatsReport) {
        val lastReport = this.lastReport
        if (lastReport != null) {
            // 说明本次采集有上次的数据，可以进行增量计算了
            val now = System.currentTimeMillis()
            val periodMs = now - lastTimestamp // 计算两次采集的时间差(毫秒)

            // 用来临时存储最新的数据
            var videoBitrateKbps = 0
            var videoFps = 0
            var pullVideoFps = 0
            var bytesSent = 0L
            var packetsSent = 0
            var packagesReceived = 0
            var packetsLost = 0
            var jitterMs = 0.0
            var rttMs = 0
            var remoteLossRate = 0.0
            var pushResolution = Pair(0, 0)
            var pullResolution = Pair(0, 0)

            var lastBytesSent = 0L
            var lastPackagesReceived = 0
            var lastPacketsLost = 0

            // 遍历“上次”的数据，提取关键累计值
            for ((k, v) in lastReport.getStatsMap()) {
                // In this loop and the next, when several entries share a type, the one iterated
                // last sets the value, and an absent member counts as 0.
                when (v.getType()) {
                    "outbound-rtp" -> {
                        lastBytesSent = (v.getMembers()["bytesSent"] as? Number)?.toLong()
                            ?: 0L
                        (v.getMembers()["packetsSent"] as? Number)?.toInt()
                    }

                    "inbound-rtp" -> {
                        lastPackagesReceived = (v.getMembers()["packetsReceived"] as? Number)?.toInt()
                            ?: 0
                        lastPacketsLost = (v.getMembers()["packetsLost"] as? Number)?.toInt()
                            ?: 0
                    }
                }
            }

            // 遍历“当前”的数据，提取最新累计值
            for ((k, v) in report.getStatsMap()) {
                when (v.getType()) {
                    "outbound-rtp" -> {
                        bytesSent = (v.getMembers()["bytesSent"] as? Number)?.toLong()
                            ?: 0L
                        packetsSent = (v.getMembers()["packetsSent"] as? Number)?.toInt()
                            ?: 0
                    }

                    "inbound-rtp" -> {
                        packagesReceived = (v.getMembers()["packetsReceived"] as? Number)?.toInt()
                            ?: 0
                        packetsLost = (v.getMembers()["packetsLost"] as? Number)?.toInt()
                            ?: 0
                        jitterMs = ((v.getMembers()["jitter"] as? Number)?.toDouble()
                            ?: 0.0) * 1000 // 转为毫秒
                        val frameWidth = v.getMembers()["frameWidth"] as? Number
                        val frameHeight = v.getMembers()["frameHeight"] as? Number
                        // Pull resolution is set only when both frame dimensions are reported;
                        // otherwise it stays 0 x 0.
                        if (frameWidth != null && frameHeight != null) {
                            pullResolution = Pair(frameWidth.toInt(), frameHeight.toInt())
                        }

                    }

                    "remote-inbound-rtp" -> {
                        // 对方接收了我的流，这里有往返时延 RTT 和 远端丢包率
                        val roundTripTime = v.getMembers()["roundTripTime"] as? Number
                        // roundTripTime is in seconds, so 0.085 becomes 85 ms.
                        rttMs = if (roundTripTime != null) (1000 * roundTripTime.toDouble()).toInt() else 0
                        // For example, 0.25 scores POOR below.
                        val fractionLost = v.getMembers()["fractionLost"] as? Number
                        // fractionLost is already a fraction from 0 to 1
                        remoteLossRate = if (fractionLost != null) fractionLost.toDouble() else 0.0

                    }

                    "track" -> {
                        (v.getMembers()["framesPerSecond"] as? Number)?.let { videoFps = it.toInt() }

                        (v.getMembers()["framesPerSecond"] as? Number)?.let { pullVideoFps = it.toInt() }
                    }

                    "video-source", "media-source" -> {
                        // Push resolution comes from the local source entry.
                        val width = v.getMembers()["width"] as? Number ?: 0
                        val height = v.getMembers()["height"] as? Number ?: 0
                        pushResolution = Pair(width.toInt(), height.toInt())
                    }

                    else -> {}
                }
            }

            // 比特率 = (当前累计字节 - 上次累计字节) * 8 / 时间差(毫秒)，单位 kbps
            if (periodMs > 0) {
                // Bytes times 8 over milliseconds gives kilobits per second: 500,000 more bytes
                // over 2000 ms gives 4,000,000 / 2000 = 2000 kbps. With no elapsed time the
                // bitrate stays 0.
                videoBitrateKbps =
                    ((bytesSent - lastBytesSent) * 8 / periodMs).toInt()
            }

            // 评估远端承受质量
            val pushQualityScore: NetworkScore
            // Loss below 0.1 is EXCELLENT, below 0.2 GOOD, below 0.3 POOR and anything else BAD; a
            // missing fractionLost counts as 0 and so scores EXCELLENT.
            pushQualityScore = if (remoteLossRate < 0.1) {
                NetworkScore.EXCELLENT
            } else if (remoteLossRate < 0.2) {
                NetworkScore.GOOD
            } else if (remoteLossRate < 0.3) {
                NetworkScore.POOR
            } else {
                NetworkScore.BAD
            }
            // 评估接收质量
            val packagesDelta = packagesReceived - lastPackagesReceived
            // A negative lost delta is clamped to 0 below; the received delta is used unclamped.
            val packetsLostDelta = packetsLost - lastPacketsLost
            // 如果 packetsLostDelta < 0, 取 0
            val packetsLostDelta2 = if (packetsLostDelta < 0) 0 else packetsLostDelta
            // bytesDelta counts packets in the interval, received plus lost: 90 received and 10
            // lost give 10 / 100 = 0.1, which scores GOOD. With no packets the loss rate stays 0
            // and scores EXCELLENT.
            val bytesDelta = packagesDelta + packetsLostDelta2
            var localLossRate = 0.0
            if (bytesDelta > 0) {
                localLossRate = packetsLostDelta2.toDouble() / bytesDelta
            }
            val pullQualityScore: NetworkScore
            pullQualityScore = if (localLossRate < 0.1) {
                NetworkScore.EXCELLENT
            } else if (localLossRate < 0.2) {
                NetworkScore.GOOD
            } else if (localLossRate < 0.3) {
                NetworkScore.POOR
            } else {
                NetworkScore.BAD
            }

            // 将处理好的增量数据发送出去
            val pushed = PushStatsInfo(
                videoBitrateKbps, videoFps, pushResolution, packetsSent,
                rttMs, remoteLossRate, pushQualityScore
            )
            // The pull record carries interval deltas for packets and losses, while the push
            // record carries the cumulative packetsSent.
            val pulled = PullStatsInfo(pullVideoFps, packagesDelta, pullResolution, packetsLostDelta2, jitterMs, pullQualityScore)
            listener.sendEvent(pushed)
            listener.sendMessage(pulled)

            // 本次的报告变为上次的报告，等待下一轮轮询
            this.lastTimestamp = now
        }

        // The timestamp is taken after processing, so the next period is measured from here; this
        // runs for every report, including the first.
        this.lastReport = report
        this.lastTimestamp = System.currentTimeMillis()
    }
}
