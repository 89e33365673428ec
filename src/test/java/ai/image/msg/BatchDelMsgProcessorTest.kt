/*
 * Starts the IM core for user 1 inside a Robolectric app, stores single chat 77 with three text
 * messages, then hands a batch-delete message to the processor the message module returns for that
 * message's type and checks which rows remain. The core is started in the test body and shut down
 * after it.
 */
package ai.image.msg

import android.app.Application
import app2.MessageType
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgSendStatus
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * I9: a batch-delete order from the server, received through the IM core's processor for its
 * type, deletes the listed messages of the session and keeps the others.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatchDelMsgProcessorTest {

    /**
     * JUnit runs this after each test even when the test fails, so the core started in the test
     * body is always shut down.
     */
    @After
    fun tearDown() {
        IMCoreManager.shutdown()
    }

    /**
     * Every built message belongs to session 77 and comes from sender 2. msgId fills both the
     * first and the fourth slot, and both times are 2000 plus the id, so message 5 gets 2005.
     */
    private fun message(msgId: Long, type: Int, content: String) = Message(
        msgId, 77L, 2L, msgId, type, content, null, MsgSendStatus.Success.value,
        0, null, null, null, null, 2000L + msgId, 2000L + msgId
    )

    @Test
    fun deletesTheListedMessages() {
        val app: Application = RuntimeEnvironment.getApplication()
        IMCoreManager.init(app, false)
        IMCoreManager.initUser(1L)
        // Registering the processor first is what lets the lookup by the order's type find it.
        IMCoreManager.getMessageModule().registerMsgProcessor(BatchDelMsgProcessor(1))
        val db = IMCoreManager.getDb()
        db.sessionDao().insertOrReplace(listOf(Session(
            id = 77L, parentId = 0L, type = SessionType.Single.value, entityId = 2L, name = "chat",
            noteName = null, noteAvatar = null, remark = "", mute = 0, status = 0, role = 0,
            topTimestamp = 0L, extData = null, unReadCount = 0, draft = null, lastMsg = null,
            msgSyncTime = 0L, memberSyncTime = 0L, memberCount = 2, functionFlag = 0L, deleted = 0,
            cTime = 1000L, mTime = 1000L
        )))
        db.messageDao().insertOrReplace(listOf(
            message(5L, MsgType.Text.value, "one"),
            message(6L, MsgType.Text.value, "two"),
            message(7L, MsgType.Text.value, "three")
        ))

        // The order names session 77 and ids 5 and 6. Its own id, 100, is not one of the stored
        // rows, and it is never inserted.
        val order = message(100L, MessageType.BatchDelMsg.value, "{\"session_id\":77,\"msg_ids\":[5,6]}")
        IMCoreManager.getMessageModule().getMsgProcessor(order.type).received(order, true)

        // A null from findByMsgId means the row is gone. Message 7 was not listed, so it must
        // still be there.
        assertNull(db.messageDao().findByMsgId(5L, 77L))
        assertNull(db.messageDao().findByMsgId(6L, 77L))
        assertNotNull(db.messageDao().findByMsgId(7L, 77L))
    }
}
