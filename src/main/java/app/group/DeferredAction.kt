/*
 * Runs one of two actions when invoked. Kind 0 opens the string argument as a web page, using a
 * GroupNoticeHolder's context. Any other kind selects the argument as the headset device on a
 * LiveMatchCallingLayout.
 */
package app.group

import com.veldevio.sirius.module.livecall.LiveCallAudioDevice
import com.veldevio.sirius.ui.match.layout.LiveMatchCallingLayout
import com.veldevio.sirius.ui.web.WebAppActivity

// Shared callback; kind selects which action runs on target with argument.
class DeferredAction(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : () -> Unit {
    override fun invoke(): Unit = when (kind) {
        0 -> WebAppActivity.Launcher.open((target as GroupNoticeHolder).itemView.context, argument as String)
        else -> LiveMatchCallingLayout.selectHeadsetDevice(target as LiveMatchCallingLayout, argument as LiveCallAudioDevice)
    }
}
