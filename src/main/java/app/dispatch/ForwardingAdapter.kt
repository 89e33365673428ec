/*
 * Routes callbacks from several listener interfaces to one stored target, casting the target to
 * the type each method expects. Only apply and onLoadMore read kind. subscribe, onGranted and
 * onSuccess each assume one fixed target type whatever kind holds. A target of the wrong type is
 * not caught when the adapter is built: the cast throws ClassCastException only when that callback
 * fires, so the creator must pair target and kind correctly.
 */
package app.dispatch

import avatar.AvatarHelper
import com.google.android.gms.tasks.OnSuccessListener
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.module.internal.DefaultContactModule
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout
import com.zenravan.im.android.ui.provider.msg.proccessor.IMVideoMsgProcessor
import functions.ActivityResultHandler
import app.livecall.match.ListFunction
import app.chat.users.NearbyUsersFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.permission.base.IPermission
import listener.EventCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import gift.tip.TipRecordFragment
import transform.ValueTransform

/** Shared callback adapter; [kind] selects which wrapped handler receives each call. */
class ForwardingAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    ValueTransform,
    OnSuccessListener<Any?>,
    io.reactivex.FlowableOnSubscribe<Any>,
    ActivityResultHandler,
    OnPermissionCallback,
    EventCallback,
    AvatarHelper.Callback
{
    // Ignores kind. The target must be a List, or the cast throws ClassCastException. Emits the
    // list once, then completes.
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any>) {
        emitter.onNext(target as List<*>)
        emitter.onComplete()
    }

    // All three branches cast the target to a one-argument function and return its result, so kind
    // changes nothing here. A target that is not such a function throws ClassCastException.
    override fun apply(value: Any): Any? {
        return when (kind) {
            5 -> (target as (Any?) -> Any).invoke(value)
            7 -> (target as (Any?) -> Any).invoke(value)
            else -> (target as (Any?) -> Any).invoke(value)
        }
    }

    override fun onLoadMore(layout: RefreshLayout) {
        when (kind) {
            // Kind 9 is NearbyUsersFragment's load-more listener; any other kind (11) TipRecordFragment's.
            9 -> NearbyUsersFragment.onLoadMore(target as NearbyUsersFragment, layout)
            else -> TipRecordFragment.onLoadMore(target as TipRecordFragment, layout)
        }
    }

    // Ignores kind and passes the permission list and the all-granted flag unchanged to the
    // IMInputLayout target.
    override fun onGranted(permissions: ArrayList<IPermission>?, allGranted: Boolean) {
        IMInputLayout.onPermissionResult(target as IMInputLayout, permissions, allGranted)
    }

    // Ignores kind. The target function receives the success result, and its return value is
    // dropped.
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        val block = target as (Any?) -> Any?
        block(result)
    }
}
