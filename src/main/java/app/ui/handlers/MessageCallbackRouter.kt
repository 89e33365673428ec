/*
 * Lets one target serve as a splash keep-on-screen condition, an RxJava consumer or mapping
 * function, a list-result callback, or a refresh or load-more listener. Only apply reads kind.
 * Every other callback casts target to one fixed type when it fires, so the target must match the
 * callback it is registered for.
 */
package app.ui.handlers

import callback.ListResultCallback
import com.veldevio.sirius.ui.group.GroupMemberApplyListActivity
import com.veldevio.sirius.ui.login.WelcomeActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.ui.fragment.IMMessageFragment
import com.zenravan.im.android.ui.fragment.popup.IMSessionChoosePopup

import com.veldevio.sirius.ui.lantaRia.LantaRiaListFragment
import com.zenravan.im.android.core.db.entity.Message
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.splash.SplashScreenHelper

import java.util.ArrayList

// Forwards each callback to the target that matches kind.
class MessageCallbackRouter(
    val target: Any,
    val kind: Int,
) : OnLoadMoreListener,
    SplashScreenHelper.KeepOnScreenCondition,
    io.reactivex.functions.Consumer<Any>,
    io.reactivex.functions.Function<Any, Any>,
    ListResultCallback,
    OnRefreshListener {
    /**
     * The answer comes entirely from the welcome activity, and the router keeps no state of its
     * own.
     */
    override fun shouldKeepOnScreen(): Boolean = WelcomeActivity.keepSplashOnScreen(target as WelcomeActivity)

    /**
     * The function's return value is discarded.
     */
    override fun accept(parameter: Any) {
        (target as (Any?) -> Any?).invoke(parameter)
    }

    /**
     * All branches invoke target as a one-argument function, so kind does not change the result.
     */
    override fun apply(o: Any): Any = when (kind) {
        6 -> (target as (Any?) -> Any).invoke(o)
        7 -> (target as (Any?) -> Any).invoke(o)
        9 -> (target as (Any?) -> Any).invoke(o)
        10 -> (target as (Any?) -> Any).invoke(o)
        else -> (target as (Any?) -> Any).invoke(o)
    }

    /**
     * Ignores kind. This passes (false, true) to loadData, whereas ActivityCallbackRouter's kind 2
     * passes (false, false).
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (target as LantaRiaListFragment).loadData(false, true)
    }

    override fun onResult(list: ArrayList<Any?>, z: Boolean) {
        // Keeps only the Message elements and drops any other entries, and an empty list is passed
        // on as empty. The boolean flag z is not used.
        IMMessageFragment.onMessagesLoaded(target as IMMessageFragment, list.filterIsInstance<Message>())
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Ignores kind and passes the activity and layout to the activity's static load-more
        // handler.
        GroupMemberApplyListActivity.handleLoadMore(target as GroupMemberApplyListActivity, refreshLayout)
    }
}
