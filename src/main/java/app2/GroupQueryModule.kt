/*
 * Fetches a group's details from the server through GroupService, using the session's group API,
 * and maps the response's group object to the local Group entity as a Flowable.
 */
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
            .map { it.group.toGroup() }
        return t
    }
}
