/*
 * Holds three transforms for reactive chains: wrapping a group query's group in a Flowable,
 * mapping a String through DefaultMessageModule, or reconciling a Session with the database.
 * Values are cast unchecked, so each impl needs its matching input type.
 */
package app.im.handlers

import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.group.vo.QueryGroupRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.module.internal.DefaultMessageModule

// impl, çalıştırılacak dönüşümü seçer
class ResultMapper(val impl: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (impl) {
            0 -> {
                val r = value as QueryGroupRes
                Flowable.just(r.group)
            }
            1 -> DefaultMessageModule.mapString(value as String)
            else -> {
                val session = value as Session
                val db = IMCoreManager.getDb()
                val current = db.sessionDao().findById(session.id)
                val oldSession = current
                // A stored session absorbs the incoming one and is saved before posting; an
                // unknown session is posted but never written to the database.
                if (oldSession != null) {
                    oldSession.merge(session)
                    db.sessionDao().update(oldSession)
                    XEventBus.post(IMEvent.SessionUpdate.value, oldSession)
                } else {
                    XEventBus.post(IMEvent.SessionUpdate.value, session)
                }
                Flowable.just(true)
            }
        }
    }
}
