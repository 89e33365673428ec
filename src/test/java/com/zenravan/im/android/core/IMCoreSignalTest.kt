/*
 * Runs the IM core against an in-process IM server under Robolectric. setUp starts the server with
 * users 1 and 2 and a single-chat session 77, and tearDown shuts the core down before the server.
 * The main test wires the core in a set order: init, then the signal module and its connection,
 * the API, and last initUser. It then polls the database until the synced and pushed messages, the
 * session row and the receipt show up, and finally sends a reply whose callback is awaited on a
 * latch. Two smaller tests cover paging a DAO query and the AES helper.
 */
package com.zenravan.im.android.core

import android.app.Application
import app2.AesCrypto
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.signal.inernal.DefaultSignalModule
import standin.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The IM core against the IM server stand-in: a message pushed over the signal connection lands
 * in the local database and the session list, and a reply goes back through the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMCoreSignalTest {

    private val server = ImServer()

    @Before
    fun setUp() {
        server.start()
        server.addUser("token-1", 1L)
        server.addUser("token-2", 2L)
        // Session 77 holds users 1 and 2, and the messages below are posted into it by user 2.
        server.createSession(77L, SessionType.Single.value, "chat", listOf(1L, 2L))
    }

    @After
    fun tearDown() {
        IMCoreManager.shutdown()
        server.shutdown()
    }

    /**
     * Polls check every 50 ms on the test thread and throws after 10 seconds; it never runs the
     * main looper, so it only sees what other threads write.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    @Test
    fun receivesSignalMessageStoresItAndSendsReply() {
        // Sent while user 1 was offline: it comes with the sync once connected.
        val offline = server.post(2L, 77L, MsgType.Text.value, "while you were away")
        val app: Application = RuntimeEnvironment.getApplication()
        IMCoreManager.init(app, false)
        val signal = DefaultSignalModule(app)
        IMCoreManager.setSignalModule(signal)
        signal.initConnect(server.websocketUrl, "token-1")
        IMCoreManager.setImApi(DefaultIMApi("token-1", server.baseUrl))
        IMCoreManager.initUser(1L)
        waitFor("signal connection") { server.isOnline(1L) }

        val db = IMCoreManager.getDb()
        // The offline message is waited on before the live push, so the sync path and the push
        // path are each checked on their own.
        waitFor("synced offline message") { db.messageDao().findByMsgId(offline.msgId, 77L) != null }

        val pushed = server.post(2L, 77L, MsgType.Text.value, "hello")
        waitFor("stored message") { db.messageDao().findByMsgId(pushed.msgId, 77L) != null }
        assertEquals("hello", db.messageDao().findByMsgId(pushed.msgId, 77L).content)

        waitFor("session in list, both messages unread") {
            // Parent 0 is the top level with a page of 10 and Long.MAX_VALUE as the last bound.
            // The count of 2 is the synced message plus the pushed one, both from user 2.
            db.sessionDao().findByParentId(0L, 10, Long.MAX_VALUE).any { it.id == 77L && it.unReadCount == 2 }
        }
        // In a single chat the entity is the peer, user 2, not the signed-in user 1.
        assertEquals(2L, db.sessionDao().findById(77L).entityId)
        // The pushed message's id must reach the server's acked set.
        waitFor("receipt sent to the server") { server.acked.contains(pushed.msgId) }

        val done = CountDownLatch(1)
        // Both are written in the callback and read only after the latch; the countDown/await pair
        // makes those writes visible to this thread.
        var sent: Message? = null
        var error: Throwable? = null
        IMCoreManager.getMessageModule().sendMessage(77L, MsgType.Text.value, "hi back", null, null, null, null,
            object : IMSendMsgCallback {
                override fun onResult(message: Message, th: Throwable?) {
                    sent = message
                    error = th
                    done.countDown()
                }
            })
        // await returns false on timeout, so a callback that never fires fails here instead of
        // hanging the test.
        assertEquals(true, done.await(10, TimeUnit.SECONDS))
        assertNull(error)
        // The server's last message is the reply from user 1. Its msgId finds the local row, which
        // must be the same row the callback returned and must now be marked as sent.
        val reply = server.messages.last()
        assertEquals("hi back", reply.body)
        assertEquals(1L, reply.fUid)
        val stored = db.messageDao().findByMsgId(reply.msgId, 77L)
        assertNotNull(stored)
        assertEquals(sent!!.id, stored.id)
        assertEquals(MsgSendStatus.Success.value, stored.sendStatus)
    }

    @Test
    fun latestMessagesByTypePageByOffsetThenLimit() {
        val app: Application = RuntimeEnvironment.getApplication()
        IMCoreManager.init(app, false)
        IMCoreManager.initUser(5L)
        val dao = IMCoreManager.getDb().messageDao()
        // Rows i = 1..3 get content m$i and i * 100 in their last two fields, which gives 100, 200
        // and 300.
        dao.insertOrReplace((1..3).map { i ->
            Message(i.toLong(), 9L, 5L, i.toLong(), MsgType.Image.value, "m$i", null, 2, 0, null, null, null, null, i * 100L, i * 100L)
        })
        // Newest first: m3, m2, m1; limit 2 after skipping 1 gives m2, m1.
        val page = dao.findLatestMessagesByType(MsgType.Image.value, 2, 1)
        assertEquals(listOf("m2", "m1"), page.map { it.content })
    }

    @Test
    fun aesCryptoRoundTripsAndRejectsGarbage() {
        val crypto = AesCrypto()
        // !! makes a null from encrypt fail the test right here.
        val cipherText = crypto.encrypt("secret text")!!
        assertEquals(false, cipherText.contains("secret"))
        assertEquals("secret text", crypto.decrypt(cipherText))
        // Input that cannot be decoded gives null instead of an exception.
        assertNull(crypto.decrypt("not base64 cipher"))
    }
}
