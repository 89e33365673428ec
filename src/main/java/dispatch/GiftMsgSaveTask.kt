package dispatch

import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message

/**
 * Writes a gift message whose effect has been played (GiftMsg.isPlayed in its content) back to
 * the IM database, so the effect does not play again; the update is posted to the open chat.
 */
class GiftMsgSaveTask(private val activity: BaseMessageActivity, private val message: Message) : Runnable {

    override fun run() {
        IMCoreManager.getMessageModule().getMsgProcessor(message.type)
            .insertOrUpdateDb(message, false, false)
    }
}
