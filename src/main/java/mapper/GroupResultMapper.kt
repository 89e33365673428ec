package mapper

import app.kotlin.Pair
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.group.vo.QueryGroupRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Session
import io.reactivex.Flowable

/**
 * Pairs a queried group with its IM session, for the screens that need both.
 */
class GroupResultMapper : (QueryGroupRes) -> Flowable<Pair<Session, GroupVo>> {
    override fun invoke(res: QueryGroupRes): Flowable<Pair<Session, GroupVo>> {
        return IMCoreManager.getMessageModule().getSession(res.group.sessionId)
            .map { Pair(it, res.group) }
    }
}
