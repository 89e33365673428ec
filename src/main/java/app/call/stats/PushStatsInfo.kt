package app.call.stats

import com.zenravan.im.android.rtc.quality.NetworkScore

// 数据结构定义
data class PushStatsInfo(
    val videoBitrateKbps: Int,
    val videoFps: Int,
    val resolution: Pair<Int, Int>,
    // 传输质量 (来自 outbound-rtp)
    val packetsSent: Int,
    // 传输质量 (来自 remote-inbound-rtp)
    val rttMs: Int,
    val remoteLossRate: Double,
    val score: NetworkScore
)
