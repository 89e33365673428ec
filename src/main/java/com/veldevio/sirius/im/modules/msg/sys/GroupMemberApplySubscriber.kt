/*
 * Opens the group member application list for the session and group a stream delivers, using the
 * context of the system message view that owns this subscriber.
 */
package com.veldevio.sirius.im.modules.msg.sys

import app.kotlin.Pair
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.ui.group.GroupMemberApplyListActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.db.entity.Session

class GroupMemberApplySubscriber(private val msgView: SysMsgView) : BaseSubscriber<Pair<Session, GroupVo>>() {

    override fun onNext(t: Pair<Session, GroupVo>) {
        GroupMemberApplyListActivity.start(msgView.context, t.first, t.second)
    }
}
