/*
 * Acts as a one-argument function whose kind selects one of four Rx steps, each casting its
 * untyped input and returning a Flowable. Kind 0 narrows a session list for the share sheet, kind
 * 1 looks up a user's contact record, and kind 2 stores a posted emoji locally. Any other kind
 * emits a stream response's sdp. A wrong input type fails at the cast with ClassCastException.
 */
package app.share

import io.reactivex.Flowable
import app.AppSession
import app.dispatch2.ContactPairFunction
import app.mapper.ListUtils2
import app.ui.handlers.ConfigCallbackRouter
import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.SubscribeStreamResp
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiRes
import com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.User

class ShareFunction(val kind: Int) : Function1<Any, Any> {

    /**
     * Fixes kind 2; the activity itself is not stored.
     */
    constructor(activity: ImageEmojiActivity) : this(2)

    override fun invoke(arg: Any): Any = when (kind) {
        0 -> {
            // Keeps at most six sessions: groups, and single chats whose peer is a known contact
            val src = arg as List<Session>
            val filtered = ArrayList<Session>()
            for (s in src) {
                // Sessions with a zero functionFlag are skipped before any type check.
                if (s.functionFlag == 0L) continue
                when (s.type) {
                    SessionType.Group.value, SessionType.SuperGroup.value -> filtered.add(s)
                    SessionType.Single.value -> {
                        // This blocking lookup drops single chats that have no contact row.
                        val contact = IMCoreManager.db.contactDao().findByUserId(s.entityId) ?: continue
                        contact.relation
                        filtered.add(s)
                    }
                }
                // Checked after each session, so 10 qualifying sessions yield only the first 6 in
                // input order.
                if (filtered.size >= 6) break
            }
            Flowable.just(filtered)
        }
        1 -> {
            val user = arg as User
            // Queries the contact for the user's id and maps the result through
            // ContactPairFunction with that user.
            IMCoreManager.contactModule.queryContactByUserId(user.id)
                .flatMap(ConfigCallbackRouter(ContactPairFunction(user), 4) as io.reactivex.functions.Function<Any, org.reactivestreams.Publisher<Any>>)
        }
        2 -> {
            val r = arg as PostEmojiRes
            val em = r.emoji
            // The insert is skipped when emojiDatabase is null, but the response is emitted either
            // way.
            AppSession.emojiDatabase?.emojiDao()?.insertAll(ListUtils2.listOf(em.toImageEmoji()))
            Flowable.just(r)
        }
        else -> {
            val resp = arg as SubscribeStreamResp
            Flowable.just(resp.sdp)
        }
    }
}
