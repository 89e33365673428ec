package app.emoji2

import app.AppSession
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiCategoryRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.api.vo.SessionVo
import com.zenravan.im.android.core.db.entity.Session

// Shared mapping function; the mapping is selected by kind
class CategoryFetchFunction(private val kind: Int) : Function1<Any?, Any?>, io.reactivex.functions.Function<Any, Publisher<Any>> {
	/** As a flatMap step: every kind answers with a Flowable. */
	@Suppress("UNCHECKED_CAST")
	override fun apply(input: Any): Publisher<Any> = invoke(input) as Publisher<Any>

	override fun invoke(input: Any?): Any? {
		return when (kind) {
			0 -> {
				val res = input as PostEmojiCategoryRes
				// Kind 0 throws NullPointerException if the response has no category. A null
				// database skips local storage but still emits the category.
				val category = res.category!!.toImageEmojiCategory()
				AppSession.emojiDatabase
					?.imageEmojiCategoryDao()
					?.insert(listOf(category))
				Flowable.just(category)
			}
			1 -> {
				val vo = input as SessionVo
				val session = vo.toSession()
				// Kind 1 replaces any stored session with the same key before emitting its id.
				IMCoreManager.db.sessionDao().insertOrReplace(listOf(session))
				Flowable.just(session.id)
			}
			// Kinds 2 and above emit the session unchanged.
			else -> Flowable.just(input as Session)
		}
	}
}
