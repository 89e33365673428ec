package app.search

import functions.ActivityResultHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.chat.message.SessionLookupMapper
import app.chat.users.ChatWallFragment
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.mlkit.nl.translate.Translator
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.core.module.internal.i_2
import listener.EventCallback
import listener.EventListener2
import java.util.concurrent.Callable

// Forwards each callback to the target object; resultType selects the behaviour of apply
class ResultCallbackAdapter(
    val target: Any,
    val resultType: Int
) :
    EventListener2,
    OnFailureListener,
    ActivityResultHandler,
    ListenerSet.Event<Any?>,
    CacheWriter.ProgressListener,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    EventCallback {

    /**
     * Each override casts target to the type it needs, so a call that does not match target's type
     * throws ClassCastException. Here any failure closes the translator.
     */
    override fun onFailure(error: Exception) {
        (target as Translator).close()
    }

    /**
     * A null input passes the cast as Boolean?, while any non-Boolean input throws.
     */
    override fun onSuccess(input: Any?) {
        RemoteConfigManager.b(
            target as RemoteConfigManager,
            input as Boolean?
        )
    }

    /**
     * Target must be a SimpleBasePlayer.State, and input a Player.Listener.
     */
    override fun invoke(input: Any?) {
        SimpleBasePlayer.j(
            target as SimpleBasePlayer.State,
            input as Player.Listener
        )
    }

    override fun onRefresh(refreshEvent: RefreshLayout) {
        ChatWallFragment.onLoadMore(
            target as ChatWallFragment,
            refreshEvent
        )
    }

    /**
     * Every value except 7, including 2, invokes target as a SessionLookupMapper. Type 7 requires
     * target to be an i_2.
     */
    override fun apply(input: Any?): Any? {
        when (resultType) {
            2 -> return (target as SessionLookupMapper).invoke(input)

            7 -> return DefaultMessageModule.c(
                target as i_2,
                input
            )

            else -> return (target as SessionLookupMapper).invoke(input)
        }
    }

    override fun onLoadMore(refreshEvent: RefreshLayout) {
        SearchPage.loadMore(
            target as SearchPage,
            refreshEvent
        )
    }

    /**
     * The three progress values are passed on unchanged, in the same order.
     */
    override fun onProgress(progress: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.a(
            target as ProgressiveDownloader,
            progress,
            bytesCached,
            newBytesCached
        )
    }

    /**
     * Target must be a Callable, and the completed task is passed on as it is.
     */
    override fun then(input: Task<Any?>): Any? {
        return CrashlyticsWorker.f(
            target as Callable<*>,
            input
        )
    }
}
