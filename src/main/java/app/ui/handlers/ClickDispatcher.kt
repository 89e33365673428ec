/*
 * This is a second click dispatcher with the same target-and-type scheme: onClick switches on
 * type, casts target to the class that branch needs and triggers its action. Type 0 is wired to
 * GroupProfileFragment's owner badge, and its creator lookup reads that fragment's group argument.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.auction.ui.AuctionViewHolder
import app.gift.ui2.GiftMemberFragment
import app.hall.MineFragment
import app.lantaria.LantaRiaFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.friends.FriendHallActivity
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.veldevio.sirius.ui.message.group.layout.GroupInfoLayout
import com.veldevio.sirius.ui.message.group.layout.SessionSettingLayout
import com.veldevio.sirius.ui.setting.MessageNotifyActivity
import com.veldevio.sirius.ui.setting.SettingActivity
import com.veldevio.sirius.ui.skuPay.GiftHallActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import mediapreview2.ImageMediaViewHolder
import plot.holder.PlotApplyViewHolder

/**
 * Shared OnClickListener; [type] selects the action that runs on [target].
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A mismatched target and type throws ClassCastException at click time. Types above 12,
        // and negative types, land in the image branch.
        when (type) {
            0 -> {
                // Creator click: close the enclosing bottom sheet and open the creator's profile
                val fragment = target as GroupProfileFragment
                // Nothing happens when the fragment has no group argument or the group has no
                // creator.
                val group = fragment.getGroup()
                if (group != null) {
                    val member = group.creator
                    if (member != null) {
                        (fragment.parentFragment as? BottomSheetDialogFragment)?.dismiss()
                        UserInfoPreviewActivity.Starter.start(fragment.requireActivity(), member, false)
                    }
                }
            }

            1 -> {
                // SettingActivity: open message notification settings
                val activity = target as SettingActivity
                activity.startActivity(Intent(activity, MessageNotifyActivity::class.java))
            }

            2 -> {
                // The fragment is passed to a loader called on its class instead of through a
                // member call.
                LantaRiaFragment.loadEntity(target as LantaRiaFragment)
            }

            3 -> {
                // MineFragment: open the gift hall
                val fragment = target as MineFragment
                // requireActivity throws if the fragment has been detached by the time the click
                // arrives.
                val ctx = fragment.requireActivity()
                ctx.startActivity(Intent(ctx, GiftHallActivity::class.java))
            }

            4 -> {
                ContactChatSettingActivity.onChatSettingClick(target as ContactChatSettingActivity)
            }

            5 -> {
                GroupInfoLayout.onMoreClick(target as GroupInfoLayout)
            }

            6 -> {
                SessionSettingLayout.onClearClick(target as SessionSettingLayout)
            }

            7 -> {
                (target as AuctionViewHolder).notifyClick()
            }

            8 -> {
                // Any BaseActivity subclass fits here, because the cast needs only the base type.
                val activity = target as BaseActivity
                // The toolbar's menu icon: the activity tells its icons apart by the view id.
                activity.onHeaderClick(v)
            }

            9 -> {
                // The message holder also gets the clicked view, which may be null because onClick
                // declares it nullable.
                IMBaseMsgVH.onMsgClick(target as IMBaseMsgVH, v)
            }

            10 -> {
                (target as PlotApplyViewHolder).onRejectClick(v!!)
            }

            11 -> {
                // FriendHallActivity: close the screen
                val activity = target as FriendHallActivity
                // finish closes this screen and returns to the activity below it in the task.
                activity.finish()
            }

            12 -> {
                (target as GiftMemberFragment).onAtButtonClick()
            }

            else -> {
                ImageMediaViewHolder.onImageClick(target as ImageMediaViewHolder)
            }
        }
    }
}
