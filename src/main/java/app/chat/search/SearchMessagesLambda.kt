/*
 * Runs one of two jobs picked by kind, with receiver and argument cast to whatever that job needs.
 * Kind 0 runs a text search on the message database. Every other kind passes its three values to
 * ImageViewHolder.loadImage.
 */
package app.chat.search

import io.reactivex.Flowable
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import mediapreview.ImageViewHolder
import app2.MessageType

class SearchMessagesLambda (
    private val kind: Int,
    private val receiver: Any?,
    private val argument: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(kind) {
                0 -> {
                   // In kind 0, the input pairs the search term with an Int that goes unchanged as
                   // the last search argument.
                   val p2 = p1 as Pair<String, Int>

                    @Suppress("UNCHECKED_CAST")
                    val variable: Long? = receiver as Long?

                    val self: MessageSearchFragment = argument as MessageSearchFragment

                    // A null receiver means no session id, so the search covers all sessions.
                    // Otherwise it uses the overload that takes the id first. Both searches cover
                    // only Text and AITextMsg types and are capped at the fragment's maxResults.
                    val list = if (variable == null) {
                        IMCoreManager.getImDataBase().messageDao().search(
                            listOf(MsgType.Text.value, MessageType.AITextMsg.value),
                            "%${p2.component1()}%",
                            self.maxResults,
                            p2.component2()
                        )
                    } else {
                        IMCoreManager.getImDataBase().messageDao().search(
                            variable,
                            listOf(MsgType.Text.value, MessageType.AITextMsg.value),
                            "%${p2.component1()}%",
                            self.maxResults,
                            p2.component2()
                        )
                    }
                    // The result is paired with its own term, so a consumer can tell which query a
                    // list answers.
                    Flowable.just(Pair(p2.component1(), list))
                }
               else -> ImageViewHolder.loadImage(receiver as ImageViewHolder, argument as MediaModel, p1 as String)
            }
    }
}
