package app2

import app.AppSession
import app.dispatch2.DispatchingCallback
import com.zenravan.im.android.core.db.entity.Group
import com.zenravan.im.android.core.module.internal.DefaultGroupModule
import group.GroupService

class GroupQueryModule: DefaultGroupModule() {
    override fun queryServerGroup(groupId: Long): C7.c_2<Group> {
        val api = AppSession.groupApi
        val t = GroupService.getGroupDetail(api, groupId)
            .g(DispatchingCallback(com.zenravan.im.android.ui.fragment.popup.a_2(1), 6))
        return t
    }
}
