package app2

import app.AppSession
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.module.internal.DefaultContactModule
import io.reactivex.schedulers.Schedulers

/**
 * The app's contact module: a sync pulls the contacts changed since the newest one stored, 100 a
 * page, up to the time the sync started, and stores them (ContactSyncSubscriber).
 */
internal class ContactSync : DefaultContactModule() {
    /** The server time the running sync started at; pages past it wait for the next sync. */
    private var syncEndTime = 0L

    override fun syncContacts() {
        val stored = IMCoreManager.getImDataBase().contactDao().findAll()
        val startTime = stored.maxOfOrNull { it.mTime } ?: 0L
        syncEndTime = IMCoreManager.getSeverTime()
        loadPage(this, 0, startTime, syncEndTime)
    }

    companion object {
        const val PAGE_SIZE = 100

        @JvmStatic
        fun loadPage(sync: ContactSync, offset: Int, startTime: Long, endTime: Long) {
            AppSession.contactApi.queryLatestContacts(IMCoreManager.uId, startTime, PAGE_SIZE, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(ContactSyncSubscriber(sync, offset, startTime, endTime))
        }

        /** Another page is asked for only while the page's newest contact is not past the sync's start. */
        @JvmStatic
        fun shouldLoadMore(sync: ContactSync, updateTime: Long): Boolean = updateTime <= sync.syncEndTime
    }
}
