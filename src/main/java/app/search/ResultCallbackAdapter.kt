package app.search

import functions.ActivityResultHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.chat.message.SessionLookupMapper
import app.chat.users.ChatWallFragment
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.nl.translate.Translator
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.core.module.internal.i_2
import listener.EventCallback
import listener.EventListener2

// Forwards each callback to the target object; resultType selects the behaviour of apply
class ResultCallbackAdapter(
    val target: Any,
    val resultType: Int
) :
    EventListener2,
    OnFailureListener,
    ActivityResultHandler,
    EventCallback {

    /**
     * Each override casts target to the type it needs, so a call that does not match target's type
     * throws ClassCastException. Here any failure closes the translator.
     */
    override fun onFailure(error: Exception) {
        (target as Translator).close()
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
    override fun apply(input: Any): Any? {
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
}
