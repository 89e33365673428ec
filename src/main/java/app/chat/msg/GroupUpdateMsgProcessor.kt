package app.chat.msg

import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import app2.MessageType

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.LLog
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.provider.msg.proccessor.IMTextMsgProcessor

import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock

class GroupUpdateMsgProcessor : IMTextMsgProcessor() {

    private val pendingReadIds = LinkedHashSet<Long>()
    private val lock = ReentrantReadWriteLock()
    private val readSubject = PublishSubject.create<Int>()

    override fun messageType(): Int {
        return MessageType.GroupUpdateTextMsg.value
    }

    /**
     * Always true, so every message of this type is processed again rather than skipped.
     */
    override fun needReprocess(msg: Message): Boolean {
        return true
    }

    init {
        // Bursts of received messages collapse into one flush, which runs on an io thread only
        // after 2 seconds pass with no new signal. Subscribed once for the processor's life, so it
        // stays out of disposables, which reset() clears at every IM logout.
        readSubject
            .debounce(2, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe {
                flushReadMessages(this)
            }
    }



    override fun received(message: Message, offline: Boolean) {
        val lock = lock
        super.received(message, offline)
        try {
            lock.writeLock().tryLock(1, TimeUnit.SECONDS)
            // Session ids, not message ids, are collected, so the set holds one entry per session
            // however many messages arrive.
            pendingReadIds.add(message.sessionId)
        } catch (e: Exception) {
            LLog.e("addReadMessages $e")
        } finally {
            lock.writeLock().unlock()
        }
        // Each receipt restarts the debounce window, and the emitted value is ignored.
        readSubject.onNext(0)
    }

    companion object {
        private fun flushReadMessages(p: GroupUpdateMsgProcessor) {
            val pendingReadIds = p.pendingReadIds
            val lock = p.lock
            try {
                lock.writeLock().tryLock(1, TimeUnit.SECONDS)
                pendingReadIds.forEach {
                    markSessionRead(it)
                }
                pendingReadIds.clear()
            } catch (e: Exception) {
                LLog.e("addReadMessages $e")
            } finally {
                lock.writeLock().unlock()
            }

        }
        private fun markSessionRead(msgId: Long) {
            IMCoreManager.messageModule.getSession(msgId)
                .flatMap {
                    // Clears the unread count of the loaded session, then saves it on the io scheduler.
                    it.unReadCount = 0
                    Flowable.just(it)
                }
                .flatMap {
                    IMCoreManager.messageModule.updateSession(it)
                }
                .compose(RxTransform.flowableToIo())
                .subscribe(object : BaseSubscriber<Boolean>() {
                    override fun onNext(result: Boolean) {
                    }
                })
        }
    }
}
