/*
 * Lets one target serve as an RxJava mapping function, a pull-to-refresh listener, an
 * activity-result callback or a window-insets listener. Only apply reads kind, and all of its
 * branches do the same thing. Each of the other callbacks expects one fixed target type and throws
 * a ClassCastException when it fires if target is of another type.
 */
package app.ui.handlers

import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.veldevio.sirius.ui.group.GroupMemberApplyListActivity
import com.veldevio.sirius.ui.match.LiveMatchActivity
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.module.internal.DefaultMessageModule

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import taskcallback.SuccessCallback

// Forwards each callback to the target that matches kind.
class ConfigCallbackRouter(
    val target: Any,
    val kind: Int,
) : OnRefreshListener,
    io.reactivex.functions.Function<Any, Any>,
    ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener {
    override fun apply(o: Any): Any = when (kind) {
        1 -> (target as (Any?) -> Any).invoke(o)
        4 -> (target as (Any?) -> Any).invoke(o)
        5 -> (target as (Any?) -> Any).invoke(o)
        7 -> (target as (Any?) -> Any).invoke(o)
        14 -> (target as (Any?) -> Any).invoke(o)
        15 -> (target as (Any?) -> Any).invoke(o)
        16 -> (target as (Any?) -> Any).invoke(o)
        else -> (target as (Any?) -> Any).invoke(o)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Ignores kind and passes both the activity and the layout to the activity's static
        // handler.
        GroupMemberApplyListActivity.handleRefresh(target as GroupMemberApplyListActivity, refreshLayout)
    }

    override fun onActivityResult(result: ActivityResult) {
        // The ActivityResult itself is dropped, and only the activity is passed on.
        LiveMatchActivity.handleActivityResult(target as LiveMatchActivity)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        SolreTixActivity.applyWindowInsets(target as SolreTixActivity, v, insets)
        // Returns the insets exactly as they were received, whatever the activity did with them.
        return insets
    }
}
