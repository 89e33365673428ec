/*
 * Dispatches navigation clicks from settings, hall, chat-setting and preview screens by the kind
 * fixed at construction. Most kinds cast target and call a static or member handler. Kinds 3 and
 * 11 start an activity directly with an explicit Intent, and kind 0 shows a confirmation first.
 * Kinds above 13 or below 0 reach MediaPreviewViewHolder.
 */
package app.settings.handlers

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import clicks.DialogActionListener
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.friends.FriendHallActivity
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.veldevio.sirius.ui.message.group.layout.GroupInfoLayout
import com.veldevio.sirius.ui.message.group.layout.SessionSettingLayout
import com.veldevio.sirius.ui.message.lantaRia.LantaRiaMessageActivity
import com.veldevio.sirius.ui.solreTix.SolreTixRoleActivity
import com.veldevio.sirius.ui.setting.PrivacySettingActivity
import com.veldevio.sirius.ui.setting.SettingActivity
import com.veldevio.sirius.ui.skuPay.GiftHallActivity
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import app.gift.ui2.GiftMemberFragment
import app.hall.MineFragment
import plot.holder.PlotApplyViewHolder
import mediapreview2.MediaPreviewViewHolder
import app.lantaria.LantaRiaFragment

class NavigationActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each branch casts target, so the target must be the type its kind names or the click
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val activity = target as SettingActivity
                val tips = ContextCompat.getString(activity, R.string.logout_confirm)
                // The logout tip is shown with DialogActionListener(activity, 2) as its button
                // action; this branch does not log out by itself.
                BaseActivity.showSingleButtonDialog(activity, tips, DialogActionListener(activity, 2))
            }
            1 -> GiftHallActivity.onHotListClick(target as GiftHallActivity)
            2 -> LantaRiaFragment.onTipButtonClick(target as LantaRiaFragment)
            3 -> {
                // Uses the fragment's own startActivity and requireContext, so the fragment must
                // be attached when clicked, since requireContext throws otherwise.
                val fragment: Fragment = target as MineFragment
                fragment.startActivity(Intent(fragment.requireContext(), SettingActivity::class.java))
            }
            4 -> ContactChatSettingActivity.onProfileClick(target as ContactChatSettingActivity)
            5 -> GroupInfoLayout.onInfoClick(target as GroupInfoLayout)
            6 -> SessionSettingLayout.onSettingClick(target as SessionSettingLayout)
            7 -> {
                // Any BaseActivity subclass fits here, unlike the other branches, which each need
                // one exact type.
                val activity = target as BaseActivity
                activity.onHeaderClick(v)
            }
            // Kinds 7 to 10 pass the clicked view on to the handler.
            8 -> IMBaseMsgVH.onAvatarClick(target as IMBaseMsgVH, v)
            9 -> LantaRiaMessageActivity.onDeleteButtonClick(target as LantaRiaMessageActivity, v)
            10 -> (target as PlotApplyViewHolder).onUserClick(v)
            11 -> {
                // The FriendHallActivity itself is the Context that starts PrivacySettingActivity.
                val context: Context = target as FriendHallActivity
                context.startActivity(Intent(context, PrivacySettingActivity::class.java))
            }
            12 -> SolreTixRoleActivity.onAddRoleClick(target as SolreTixRoleActivity)
            13 -> GiftMemberFragment.onRuleClick(target as GiftMemberFragment)
            else -> MediaPreviewViewHolder.onImageClick(target as MediaPreviewViewHolder)
        }
    }
}
