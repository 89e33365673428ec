package app.chat.operator

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message

/**
 * Writes a message whose ext data now holds a translation back to the IM database; the update is
 * posted so the open chat shows the translation.
 */
class SaveTranslationTask(private val message: Message, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            else -> IMCoreManager.getMessageModule().getMsgProcessor(message.type)
                .insertOrUpdateDb(message, false, false)
        }
    }
}
