package app.ui.action

import io.reactivex.Flowable
import app.AppSession
import app.mapper.ListUtils2
import com.veldevio.sirius.repository.api.lantaRia.vo.CreateLantaRiaSessionRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Session

/**
 * Dispatches on kind: 0 expects a Boolean, 1 a CreateLantaRiaSessionRes, any other kind a
 * Session; a mismatched value throws ClassCastException.
 */
class ResultRouter(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> (value as Boolean).also {
                AppSession.syncEmojiData()
            }.let { Flowable.just(it) }
            1 -> (value as CreateLantaRiaSessionRes).session.toSession().also { session ->
                IMCoreManager.getDb().sessionDao().insertOrIgnore(ListUtils2.listOf(session))
            }.let { Flowable.just(it) }
            else -> Flowable.just(value as Session)
        }
    }
}
