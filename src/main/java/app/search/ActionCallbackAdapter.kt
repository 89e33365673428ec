package app.search

import functions.ActivityResultHandler
import app.emoji2.ImageEmojiCategoryFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.contact.ContactListFragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.nl.translate.Translator
import com.veldevio.sirius.ui.user.UserInfoEditActivity
import listener.EventListener2

// Forwards each callback to the target object; actionType selects the behaviour of apply and onRefresh
class ActionCallbackAdapter(
    val target: Any,
    val actionType: Int
) :
    ActivityResultHandler,
    OnFailureListener,
    ActivityResultCallback<Any?>,
    EventListener2 {
    /**
     * Each override casts target to the type it needs, and here the result must be an
     * ActivityResult. A mismatch throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        UserInfoEditActivity
            .onTextEditResult(
                target as UserInfoEditActivity,
                result as ActivityResult
            )
    }

    override fun onRefresh(refreshEvent: RefreshLayout) {
        // Type 3 reloads emoji categories and ignores the event. Every other value requires target
        // to be a ContactListFragment.
        when (actionType) {
            3 -> (target as ImageEmojiCategoryFragment).loadCategories()

            else -> ContactListFragment.onFirstPageRefresh(
                target as ContactListFragment,
                refreshEvent
            )
        }
    }

    /**
     * Any failure closes the translator held in target, whatever the exception.
     */
    override fun onFailure(error: Exception) {
        (target as Translator).close()
    }

    /**
     * Every type invokes target as a TemplateSearchMapper (kind 6, a lambda of an IM core this tree
     * no longer holds, is dropped).
     */
    override fun apply(input: Any): Any? {
        return (target as TemplateSearchMapper)
            .invoke(input)
    }
}
