/*
 * Dispatches clicks for many screens through one listener class; each instance's target and type
 * decide which screen action runs. Most branches close an activity, start another one, or hand
 * target to a static handler on its own class. The MineFragment branch switches a second time, on
 * the clicked view's id. Web links are built from the server config in AppSession and are skipped
 * without notice while that config or its URL is missing.
 */
package app.ui.handlers

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.AppSession
import app.moment.MomentPublishFragment
import app.hall.MineFragment
import app.user.profile.UserProfileFragment
import app.view.ViewReleaser

import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.lookPlot.LookPlotApplyMsgView
import com.veldevio.sirius.repository.api.config.vo.ConfigVo
import com.veldevio.sirius.ui.component.layout.AvatarInputLayout
import com.veldevio.sirius.ui.contact.FansActivity
import com.veldevio.sirius.ui.contact.FollowsActivity
import com.veldevio.sirius.ui.group.GroupHallActivity
import com.veldevio.sirius.ui.group.GroupSearchActivity
import com.veldevio.sirius.ui.input.BottomInputLayout
import com.veldevio.sirius.ui.message.group.layout.GroupInfoLayout
import com.veldevio.sirius.ui.moment.layout.MomentFooterLayout
import com.veldevio.sirius.ui.setting.AboutUsActivity
import com.veldevio.sirius.ui.setting.AccountSettingActivity
import com.veldevio.sirius.ui.setting.SettingActivity
import com.veldevio.sirius.ui.skuPay.PurchaseCoinActivity
import com.veldevio.sirius.ui.user.UserVisitActivity
import com.veldevio.sirius.ui.web.WebAppActivity
import com.veldevio.sirius.ui.web.WebViewActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH

// Shared click listener; [type] selects which handler of [target] runs.
class ClickDispatcher2(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    /**
     * The type is fixed when the listener is built, so each instance always runs one branch. The
     * target must be the class that branch casts to, or the first click throws ClassCastException.
     * Any type outside 0–13 (and 9, whose FeedFragment is not in the app) falls to the last branch and is cast as LookPlotApplyMsgView.
     */
    override fun onClick(v: View) {
        when (type) {
            // These close the hosting activity.
            0 -> (target as GroupHallActivity).finish()
            1 -> (target as GroupSearchActivity).finish()
            2 -> {
                val context: Context = target as AboutUsActivity
                val config: ConfigVo? = AppSession.config
                val agreementPrivacy = config?.agreementPrivacy
                // With no session config, or no privacy URL in it, the click does nothing.
                if (agreementPrivacy != null) {
                    val title = ContextCompat.getString(context, R.string.privacy_policy)
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("url", agreementPrivacy)
                    context.startActivity(intent)
                }
            }
            3 -> {
                val context: Context = target as SettingActivity
                context.startActivity(Intent(context, AccountSettingActivity::class.java))
            }
            4 -> (target as BottomInputLayout).openImagePicker()
            5 -> {
                val fragment: Fragment = target as MineFragment
                // Only the data_layout ids listed here respond; a click from any other view
                // reaching this listener is ignored.
                when (v.id) {
                    R.id.data_layout1 -> {
                        val config: ConfigVo? = AppSession.config
                        val userIntimacyUrl = config?.userIntimacyUrl
                        if (userIntimacyUrl != null) {
                            // requireActivity throws if the fragment is no longer attached when
                            // the click arrives.
                            val activity: FragmentActivity = fragment.requireActivity()
                            WebAppActivity.Launcher.open(
                                activity,
                                userIntimacyUrl + "?user_id=" + IMCoreManager.uId + "&board=charm"
                            )
                        }
                    }
                    R.id.data_layout2 -> {
                        val context: Context = fragment.requireActivity()
                        context.startActivity(Intent(context, PurchaseCoinActivity::class.java))
                    }
                    R.id.data_layout3 -> fragment.startActivity(
                        Intent(fragment.requireContext(), FansActivity::class.java)
                    )
                    R.id.data_layout4 -> fragment.startActivity(
                        Intent(fragment.requireContext(), FollowsActivity::class.java)
                    )
                    R.id.data_layout5 -> {
                        val context: Context = fragment.requireActivity()
                        context.startActivity(Intent(context, UserVisitActivity::class.java))
                    }
                    // Same as data_layout1, but opens the wealth board.
                    R.id.data_layout7 -> {
                        val config: ConfigVo? = AppSession.config
                        val userIntimacyUrl = config?.userIntimacyUrl
                        if (userIntimacyUrl != null) {
                            val activity: FragmentActivity = fragment.requireActivity()
                            WebAppActivity.Launcher.open(
                                activity,
                                userIntimacyUrl + "?user_id=" + IMCoreManager.uId + "&board=wealth"
                            )
                        }
                    }
                    else -> {}
                }
            }
            6 -> UserProfileFragment.openChat(target as UserProfileFragment)
            7 -> GroupInfoLayout.handleClick(target as GroupInfoLayout)
            // Here target is the view itself, not a screen object.
            8 -> ViewReleaser.release(target as View)
            // The session is passed to the holder's operator; with no operator set, the click is
            // dropped.
            10 -> (target as IMBaseSessionVH).let { it.sessionVHOperator?.onSessionClick(it.session) }
            // Apart from the MineFragment case, this is the only branch that uses the clicked
            // view.
            11 -> MomentPublishFragment.onCloseClick(target as MomentPublishFragment, v)
            12 -> MomentFooterLayout.handleClick(target as MomentFooterLayout)
            13 -> AvatarInputLayout.onAvatarClick(target as AvatarInputLayout)
            else -> LookPlotApplyMsgView.openUserInfo(target as LookPlotApplyMsgView)
        }
    }

}
