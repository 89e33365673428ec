package handlers

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import java.util.concurrent.Callable

/**
 * Stores the member of the pair (with its new role) in the local members table, then completes.
 */
class SessionMemberSource(private val pair: Pair<SessionMember, User>) : Callable<Publisher<Void>> {
    override fun call(): Publisher<Void> {
        IMCoreManager.getImDataBase().sessionMemberDao().insertOrReplace(listOf(pair.first))
        return Flowable.empty()
    }
}
