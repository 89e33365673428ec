/*
 * Runs a task chosen by its type code; code 1 passes the PushStatsInfo argument to the push-stats
 * notification for the Participant target, and any other code does nothing.
 */
package app.async

import app.call.stats.PushStatsInfo
import rtc.Participant

/**
 * 统一任务 runnable
 * 方法分发
 */
class TaskRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (type) {
            1 -> {
                Participant.notifyPushStats(target as Participant, argument as PushStatsInfo)
                return
            }
        }
    }
}
