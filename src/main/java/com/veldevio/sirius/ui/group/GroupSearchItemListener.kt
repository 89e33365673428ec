/*
 * Tapping a search result opens GroupProfileFragment in a SheetContainerFragment that is half the
 * screen height (1200 px on a 2400 px screen), passing the GroupVo under "group"; the action
 * string is ignored and non-group data does nothing.
 */
package com.veldevio.sirius.ui.group

import android.os.Bundle
import app.ui.handlers.GroupProfileFragment
import app.voice.AIVoiceActionListener
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.zenravan.im.android.core.base.utils.AppUtils

class GroupSearchItemListener(private val activity: GroupSearchActivity) :
    AIVoiceActionListener {

    override fun onAction(ob: Any, s: String) {
        val data = ob as? GroupVo ?: return
        SheetContainerFragment.Launcher.show(
            activity,
            GroupProfileFragment::class.java,
            "showGroupDialog",
            AppUtils.instance().screenHeight / 2,
            Bundle().apply {
                putParcelable("group", data)
            }
        )
    }
}
