package app.ui.handlers

import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.SessionMember
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import java.util.concurrent.Callable

/**
 * The members of the group's session, from the local members table (synced from the server when
 * stale). Used with Flowable.defer, so every load queries again.
 */
class SessionMemberQuery(private val group: GroupVo) : Callable<Publisher<List<SessionMember>>> {
    override fun call(): Publisher<List<SessionMember>> =
        IMCoreManager.getMessageModule().querySessionMembers(group.sessionId, false)
}
