package callback

import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiRes
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * The flatMap step after an emoji post: the handler (EmojiReactionHandler or EmojiRemovalHandler)
 * saves the posted emoji and gives the Flowable the chain goes on with.
 */
class FlatMapCallback(private val handler: (Any?) -> Any?) : Function<PostEmojiRes, Publisher<PostEmojiRes>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(res: PostEmojiRes): Publisher<PostEmojiRes> {
        return handler(res) as Flowable<PostEmojiRes>
    }
}
