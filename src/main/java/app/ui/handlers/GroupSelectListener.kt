/*
 * Turns a group row's "click" action with a GroupVo into a selection that closes the dialog and
 * reports the group; any other action or bean is ignored.
 */
package app.ui.handlers

import com.veldevio.sirius.repository.api.group.vo.GroupVo
import app.voice.AIVoiceActionListener

class GroupSelectListener(
    private val dialog: GroupSelectDialog
) : AIVoiceActionListener {

    override fun onAction(bean: Any, action: String) {
        if (action == "click") {
            val groupVo = bean as? GroupVo ?: return
            dialog.dismiss()
            dialog.getListener()?.onSelected(groupVo)
        }
    }
}
