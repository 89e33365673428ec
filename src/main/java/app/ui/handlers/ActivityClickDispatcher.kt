/*
 * Routes clicks from many screens through one listener class. Each instance pairs a target object
 * with an integer type, and onClick picks the branch by type, casts target to the class that
 * branch expects and calls into it. Some branches build intents directly, while others hand the
 * target to a handler on its own class.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.AppSession
import app.hall.MineFragment
import app.moment.MomentPublishFragment
import app.settings.handlers.DeleteAccountClickListener
import app.user.profile.UserProfileFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.lookPlot.LookPlotApplyMsgView
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.component.layout.AvatarInputLayout
import com.veldevio.sirius.ui.group.GroupHallActivity
import com.veldevio.sirius.ui.group.GroupSearchActivity
import com.veldevio.sirius.ui.input.BottomInputLayout
import com.veldevio.sirius.ui.match.layout.LiveMathInitLayout
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.veldevio.sirius.ui.message.group.layout.GroupInfoLayout
import com.veldevio.sirius.ui.moment.layout.MomentFooterLayout
import com.veldevio.sirius.ui.setting.AboutUsActivity
import com.veldevio.sirius.ui.setting.SettingActivity
import com.veldevio.sirius.ui.web.WebAppActivity
import com.veldevio.sirius.ui.web.WebViewActivity
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH
import plot.holder.AIVoiceViewHolder

/**
 * Shared OnClickListener; [type] selects the action that runs on [target].
 */
class ActivityClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch casts target without checking, so a listener must be built with the type
        // that matches its target's class, or the click throws ClassCastException. For example,
        // ActivityClickDispatcher(activity, 2) needs a SettingActivity.
        when (type) {
            0 -> {
                // GroupHallActivity: open GroupSearchActivity
                val activity = target as GroupHallActivity
                activity.startActivity(Intent(activity, GroupSearchActivity::class.java))
            }
            1 -> {
                // AboutUsActivity: open register agreement
                val activity = target as AboutUsActivity
                // Without a loaded config or a register agreement URL, the click returns early and
                // no screen opens.
                val url = AppSession.config?.agreementRegister ?: return
                val title = ContextCompat.getString(activity, R.string.text_user_agreement)
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }
            2 -> {
                // SettingActivity: delete account
                val activity = target as SettingActivity
                val message = ContextCompat.getString(activity, R.string.text_delete_title)
                // Confirmation goes through a one-button dialog, and the deletion itself is left
                // to DeleteAccountClickListener, which is bound to this activity.
                BaseActivity.showSingleButtonDialog(activity, message, DeleteAccountClickListener(activity))
            }
            // If the layout has no input listener, the click does nothing.
            3 -> {
                (target as BottomInputLayout).getInputListener()?.sendComment()
            }
            4 -> {
                // MineFragment: open user bag web view
                val fragment = target as MineFragment
                // This returns early in the same way as type 1: with no config or no bag URL, no
                // page opens.
                val url = AppSession.config?.userBagUrl ?: return
                // The web app is launched from the fragment's host activity, and requireActivity
                // throws if the fragment is detached when the click arrives.
                WebAppActivity.Launcher.open(fragment.requireActivity(), url)
            }
            5 -> {
                (target as LiveMathInitLayout).showOptionDialog()
            }
            // Types 6, 7, 8, 10, 11 and 12 pass the cast target to a handler called on its own
            // class instead of calling a member on the instance.
            6 -> {
                ContactChatSettingActivity.onChatActionClick(target as ContactChatSettingActivity)
            }
            7 -> {
                UserProfileFragment.onActionClick(target as UserProfileFragment)
            }
            8 -> {
                GroupInfoLayout.onQuitClick(target as GroupInfoLayout)
            }
            9 -> {
                val vh = target as IMBaseSessionVH
                // The row's click opens its session through the list's operator.
                vh.sessionVHOperator?.onSessionClick(vh.session)
            }
            10 -> {
                MomentPublishFragment.publishMoment(target as MomentPublishFragment)
            }
            11 -> {
                MomentFooterLayout.onLikeClick(target as MomentFooterLayout)
            }
            12 -> {
                AvatarInputLayout.onAvatarClick(target as AvatarInputLayout)
            }
            13 -> {
                (target as AIVoiceViewHolder).onUseClick(v!!)
            }
            else -> {
                // Every type outside 0 to 13, negatives included, falls through to this branch and
                // is treated as a LookPlotApplyMsgView.
                val view = target as LookPlotApplyMsgView
                LookPlotApplyMsgView.openUserInfo(view)
            }
        }
    }
}
