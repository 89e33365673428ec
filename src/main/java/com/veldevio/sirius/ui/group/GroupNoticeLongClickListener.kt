/*
 * Long-pressing a group notice asks GroupNoticeListActivity to confirm deleting it; other actions
 * and non-notice data are ignored.
 */
package com.veldevio.sirius.ui.group

import app.voice.AIVoiceActionListener
import com.veldevio.sirius.repository.api.group.vo.GroupNoticeVo

class GroupNoticeLongClickListener(private val activity: GroupNoticeListActivity) :
    AIVoiceActionListener {

    override fun onAction(ob: Any, s: String) {
        val data = ob as? GroupNoticeVo ?: return
        if (s == "longClick") {
            GroupNoticeListActivity.confirmNoticeDelete(activity, data)
        }
    }
}
