/*
 * Starts the IM core for user 1, stores a text message whose ext data holds both translated_text
 * and reply_ai_ids, and drives TranslateDeleteOperator with an IMMsgSender that does nothing.
 * After the click it polls the database until the translation is gone, then checks that the other
 * field stayed and that the operator no longer offers itself for the stored row.
 */
package app.chat.operator

import android.app.Application
import android.os.Looper
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgSendStatus
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * B27: a text message with a stored translation offers "clear translation"; the click removes the
 * translation from the ext data, keeps the other ext fields, and stores the message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslateDeleteOperatorTest {

    @After
    fun tearDown() {
        IMCoreManager.shutdown()
    }

    @Test
    fun clearRemovesTheStoredTranslation() {
        val app: Application = RuntimeEnvironment.getApplication()
        IMCoreManager.init(app, false)
        IMCoreManager.initUser(1L)
        // This session is only passed to supportMessage and is never written to the database.
        val session = Session(
            id = 77L, parentId = 0L, type = SessionType.Single.value, entityId = 2L, name = "chat",
            noteName = null, noteAvatar = null, remark = "", mute = 0, status = 0, role = 0,
            topTimestamp = 0L, extData = null, unReadCount = 0, draft = null, lastMsg = null,
            msgSyncTime = 0L, memberSyncTime = 0L, memberCount = 2, functionFlag = 0L, deleted = 0,
            cTime = 1000L, mTime = 1000L
        )
        // Two fields in the ext data let the test tell removing translated_text apart from wiping
        // the whole ext.
        val message = Message(
            5L, 77L, 2L, 5L, MsgType.Text.value, "bonjour", null, MsgSendStatus.Success.value, 0,
            null, null, null, "{\"translated_text\":\"hello\",\"reply_ai_ids\":[9]}", 2000L, 2000L
        )
        val dao = IMCoreManager.getDb().messageDao()
        dao.insertOrReplace(listOf(message))
        // The dynamic proxy answers every call on the sender with null and does nothing else.
        val sender = Proxy.newProxyInstance(
            IMMsgSender::class.java.classLoader, arrayOf(IMMsgSender::class.java)
        ) { _, _, _ -> null } as IMMsgSender
        val operator = TranslateDeleteOperator()

        assertTrue(operator.supportMessage(message, session, sender))
        operator.onClick(sender, message)

        val end = System.currentTimeMillis() + 10_000
        // With != false the loop keeps going while extData is null or still contains
        // translated_text. It ends only when extData is present and the key is gone, or when the
        // 10 s deadline throws.
        while (dao.findById(5L, 2L, 77L).extData?.contains("translated_text") != false) {
            if (System.currentTimeMillis() > end) throw AssertionError("translation not cleared in the database")
            // Idling runs any work posted to the main looper, and the short sleep gives background
            // threads time to finish the write.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val stored = dao.findById(5L, 2L, 77L)
        assertTrue(stored.extData!!.contains("reply_ai_ids"))
        // The stored row no longer offers clear translation.
        assertFalse(operator.supportMessage(stored, session, sender))
    }
}
