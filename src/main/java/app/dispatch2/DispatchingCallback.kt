/*
 * Adapts one target object to four callback interfaces, so a single instance can serve as an
 * activity-result callback, an Rx function, an Rx consumer and a refresh listener. accept and
 * onRefresh never read kind, while apply and onActivityResult branch on it. Each branch casts
 * target to the type it expects, so a mismatched kind and target fails with ClassCastException.
 */
package app.dispatch2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.chat.message.EmojiExistsPredicate
import com.veldevio.sirius.ui.call.LiveCallActivity
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment
import com.zenravan.im.android.ui.fragment.popup.IMAtSessionMemberPopup

// One callback object serving several interfaces; kind selects the target's action.
class DispatchingCallback(private val target: Any?, private val kind: Int) :
    ActivityResultCallback<Any?>, io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Consumer<Any>, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    override fun accept(keyword: Any) {
        IMAtSessionMemberPopup.onKeywordChanged(target as IMAtSessionMemberPopup, keyword as String?)
    }

    override fun apply(t: Any): Any {
        // Kinds other than 1 and 4, including 0 and 2, fall through to the target function (a
        // member filter) below.
        when (kind) {
            1 -> {
                // Kind 1 requires the input to be a Long, and any other type fails the cast.
                return (target as EmojiExistsPredicate).invoke(t as Long)
            }
            4 -> {
                return (target as (Any?) -> Any).invoke(t)
            }
        }
        return (target as (Any?) -> Any).invoke(t)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                ContactChatSettingActivity.handleResult(target as ContactChatSettingActivity, result as ActivityResult?)
            }
            else -> {
                // Every kind except 0 lands here, and the result is not read.
                LiveCallActivity.checkOverlayAndMinimize(target as LiveCallActivity)
            }
        }
    }

    /**
     * The layout argument is not used, and every refresh calls loadTemplates with true then false.
     */
    override fun onRefresh(layout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        (target as SolreTixListFragment).loadTemplates(true, false)
    }

}
