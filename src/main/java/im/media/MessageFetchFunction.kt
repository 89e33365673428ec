/*
 * Loads one page of at most 10 messages of the given types from the same session, either before or
 * after a reference message. The reference message is passed in when the function object is
 * invoked, and its session id, message id and creation time bound the query.
 */
package im.media

import app.mapper.ListUtils2
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message

internal class MessageFetchFunction(val older: Boolean, val types: Array<Int?>) :
    Function1<Message, Any?> {
    public override fun invoke(message: Message): Any? {
        return if (older) {
            // Only the older page goes through ListUtils2.reversed. The newer page is returned in
            // whatever order the DAO gives it.
            ListUtils2.reversed(
                IMCoreManager.getImDataBase().messageDao()
                    .findOlderMessage(
                        message.sessionId,
                        message.msgId,
                        types,
                        message.cTime,
                        10
                    )
            )
        } else {
            IMCoreManager.getImDataBase().messageDao()
                .findNewerMessage(
                    message.sessionId,
                    message.msgId,
                    types,
                    message.cTime,
                    10
                )
        }
    }
}
