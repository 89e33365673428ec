package groupsync

import com.veldevio.sirius.repository.api.group.vo.QueryJoinGroupsRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * Stores the groups I belong to, as the server lists them, in the IM database.
 */
class GroupListSubscriber : BaseSubscriber<QueryJoinGroupsRes?>() {
    override fun onNext(t: QueryJoinGroupsRes?) {
        val groups = t?.data ?: return
        IMCoreManager.getImDataBase().groupDao().insertOrReplace(groups.map { it.toGroup() })
    }
}
