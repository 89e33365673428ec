package app.search

import functions.ActivityResultHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.chat.message.SessionLookupMapper
import app.chat.users.ChatWallFragment
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.nl.translate.Translator
import listener.EventListener2

// Forwards each callback to the target object; resultType selects the behaviour of apply
class ResultCallbackAdapter(
    val target: Any,
    val resultType: Int
) :
    EventListener2,
    OnFailureListener,
    ActivityResultHandler {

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
     * Every value invokes target as a SessionLookupMapper (type 7, a lambda of an IM core this tree
     * no longer holds, and the load-more of a SearchPage no file has, are dropped).
     */
    override fun apply(input: Any): Any? {
        return (target as SessionLookupMapper).invoke(input)
    }
}
