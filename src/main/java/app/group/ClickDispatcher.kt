/*
 * Implements a single View.OnClickListener that forwards each click to one of several screens,
 * layouts or holders, picked by the integer type fixed at construction. The target is stored as
 * Any and cast inside each branch. A wrong pairing of type and target therefore fails with
 * ClassCastException when the click happens, not when the dispatcher is built. Most branches call
 * a static handler on the target's class, and a few act directly.
 */
package app.group

import android.content.Intent
import android.view.View
import app.chat.users.ChatWallFragment
import app.chat.users.LikeClickListener
import app.menu.view.CommentViewHolder
import app.moment.MomentDetailFragment
import app.plot.ui.PlotDetailFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.aiapi.MineAIApiActivity
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.call.layout.RequestCallLayout
import com.veldevio.sirius.ui.comment.layout.CommentResourceView
import com.veldevio.sirius.ui.component.widget.AttachImageLayout
import com.veldevio.sirius.ui.match.layout.LiveMatchCallingLayout
import com.veldevio.sirius.ui.message.group.GroupMessageActivity
import com.veldevio.sirius.ui.plot.popup.PlotRoleRecruitPopup
import com.veldevio.sirius.ui.setting.SettingActivity
import com.veldevio.sirius.ui.text.TextEditActivity
import com.veldevio.sirius.ui.user.UserInfoEditActivity

// Routes a click to the owner chosen by [type]
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        // Any value outside 0 to 12, negatives included, falls into the else branch, which expects
        // a ChatWallFragment.
        when (type) {
            0 -> GroupMemberApplyHolder.accept(target as GroupMemberApplyHolder)

            1 -> {
                // The settings activity is both the Context for the Intent and the one that starts
                // MineAIApiActivity.
                val activity = target as SettingActivity
                activity.startActivity(Intent(activity, MineAIApiActivity::class.java))
            }

            2 -> LiveMatchCallingLayout.switchCamera(target as LiveMatchCallingLayout)

            3 -> TextEditActivity.confirm(target as TextEditActivity)

            4 -> UserInfoEditActivity.editSignature(target as UserInfoEditActivity)

            5 -> GroupMessageActivity.openGroupSettings(target as GroupMessageActivity)

            6 -> RequestCallLayout.onHeaderClick(target as RequestCallLayout)

            7 -> CommentResourceView.previewVideo(target as CommentResourceView)

            8 -> MomentDetailFragment.reloadMoment(target as MomentDetailFragment)

            9 -> CommentViewHolder.dispatchMoreMenu(target as CommentViewHolder)

            // This is the only branch that passes the clicked view on.
            10 -> (target as PlotDetailFragment).onBottomButtonClick(v)

            11 -> AttachImageLayout.onImageClick(target as AttachImageLayout)

            12 -> PlotRoleRecruitPopup.joinPlot(target as PlotRoleRecruitPopup)

            else -> {
                val fragment = target as ChatWallFragment
                // requireActivity throws if the fragment is no longer attached when the click
                // arrives.
                val activity = fragment.requireActivity()

                (activity as? BaseActivity)?.let {
                    // The tip dialog appears only when the host is a BaseActivity, and otherwise
                    // the click does nothing. Its single button is handled by a LikeClickListener
                    // built around the fragment.
                    BaseActivity.showSingleButtonDialog(
                        it,
                        fragment.getString(R.string.active_like_tips),
                        LikeClickListener(fragment)
                    )
                }
            }
        }
    }
}
