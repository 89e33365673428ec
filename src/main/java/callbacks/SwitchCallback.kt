/*
 * Implements several callback interfaces in one object, sending each call to target cast to a type
 * chosen by the method and, for accept and apply, also by kind. A target that does not match fails
 * with ClassCastException only when the call arrives, not at construction.
 */
package callbacks

import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.contact.ContactUserJoiner
import app.emoji2.CategoryFetchFunction
import app.gift.ui2.GiftWallFragment
import app.livecall.match.ListFunction
import functions.ActivityResultHandler
import functional.ValueHandler
import com.veldevio.sirius.ui.solreTix.SolreTixHallActivity
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.ui.fragment.layout.IMMessageLayout
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import com.zenravan.im.android.ui.fragment.viewholder.msg.MsgBaseFunction
import com.zenravan.im.android.ui.provider.msg.proccessor.IMImageMsgProcessor
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.media3.common.util.Consumer
import listener.EventCallback

/**
 * 按 kind 分派到不同目标对象的合并回调实现。
 */
class SwitchCallback(
    val target: Any,
    val kind: Int,
) : ValueHandler, ActivityResultHandler,
    Consumer<Any?>,
    TabLayoutMediator.TabConfigurationStrategy, EventCallback {
    /**
     * Each method casts target to the type its branch expects, so only calls that match the kind
     * given at construction succeed. Any other call throws ClassCastException. Kind 1 feeds a
     * ListFunction.
     */
    override fun accept(p0: Any) {
        // Kinds other than 1 fall through, and the value is ignored.
        when (kind) {
            1 -> {
                (target as ListFunction).invoke(p0)
            }
        }
    }

    /**
     * Ignores kind and the layout argument, so target must be a GiftWallFragment whatever kind was
     * given.
     */
    override fun onLoadMore(p0: RefreshLayout) {
        (target as GiftWallFragment).loadGiftWall()
    }

    /**
     * Kinds 2 and 3 go through CategoryFetchFunction, and every other kind, listed or not, calls
     * target as a plain one-argument function.
     */
    override fun apply(p0: Any): Any? {
        return when (kind) {
            2 -> {
                (target as CategoryFetchFunction)(p0)
            }

            3 -> {
                (target as CategoryFetchFunction)(p0)
            }

            // This cast checks only that target is a one-argument function, because argument and
            // return types are erased, so a wrongly typed function is not caught here.
            8 -> (target as (Any?) -> Any).invoke(p0)
            9 -> (target as (Any?) -> Any).invoke(p0)
            10 -> (target as (Any?) -> Any).invoke(p0)
            11 -> (target as (Any?) -> Any).invoke(p0)
            else -> {
                (target as (Any?) -> Any).invoke(p0)
            }
        }
    }

    /**
     * Ignores kind, so target must be a SolreTixHallActivity, which receives the tab and its
     * position.
     */
    override fun onConfigureTab(p0: TabLayout.Tab, p1: Int) {
        SolreTixHallActivity.configureTab(target as SolreTixHallActivity, p0, p1)
    }
}
