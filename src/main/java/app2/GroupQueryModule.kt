package app2

import io.reactivex.Flowable
import app.AppSession
import app.dispatch2.DispatchingCallback
import com.zenravan.im.android.core.db.entity.Group
import com.zenravan.im.android.core.module.internal.DefaultGroupModule
import group.GroupService

class GroupQueryModule: DefaultGroupModule() {
    override fun queryServerGroup(groupId: Long): Flowable<Group> {
        val api = AppSession.groupApi
        val t = GroupService.getGroupDetail(api, groupId)
            .flatMap(DispatchingCallback(com.zenravan.im.android.ui.fragment.popup.a_2(1), 6))
        return t
    }
}
