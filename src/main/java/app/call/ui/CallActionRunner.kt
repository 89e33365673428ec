/*
 * Runs one of two UI actions, chosen by kind, when invoked as a no-argument function. It casts the
 * held view group and parcelable payload to the types that branch needs.
 */
package app.call.ui

import com.veldevio.sirius.im.modules.msg.group.GroupMemberChangeMsgView
import com.veldevio.sirius.module.livecall.LiveCallAudioDevice
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.call.layout.BaseCallLayout
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import android.os.Parcelable
import android.view.ViewGroup

class CallActionRunner(val group: ViewGroup, val payload: Parcelable, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 hands the layout and the audio device to BaseCallLayout.onBluetoothSelected.
            // A group or payload of another type throws ClassCastException.
            0 -> return BaseCallLayout.onBluetoothSelected(group as BaseCallLayout, payload as LiveCallAudioDevice)
            else -> {
                // Every kind other than 0 opens the user preview for the payload user, passing
                // true as the third argument.
                val view = group as GroupMemberChangeMsgView
                val userVo = payload as BasisUserVo
                UserInfoPreviewActivity.Starter.start(view.context, userVo, true)
                // Returns Unit, as the kind 0 branch does.
                return Unit
            }
        }
    }
}
