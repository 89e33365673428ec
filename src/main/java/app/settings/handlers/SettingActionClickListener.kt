/*
 * Dispatches clicks for settings, group creation, profile editing and several dialogs by the kind
 * fixed at construction, casting target to that kind's type before acting. Kinds 0, 2 and 10,
 * along with the else branch, act inline: they open the ban notice screen, show the join-mode
 * sheet, or finish a hall or rank screen. The other kinds call the target's handler.
 */
package app.settings.handlers

import android.content.Context
import android.content.Intent
import android.view.View
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.gift.rank.RankTabActivity
import com.veldevio.sirius.ui.match.layout.LiveMatchCallingLayout
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.veldevio.sirius.ui.message.group.layout.LotteryHitLayout
import com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiCategoryActivity
import com.veldevio.sirius.ui.solreTix.SolreTixHallActivity
import com.veldevio.sirius.ui.setting.BanNotifyActivity
import com.veldevio.sirius.ui.setting.SettingActivity
import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity
import com.veldevio.sirius.ui.user.UserInfoEditActivity
import app.ui.dialog.ListBottomSheet
import app.ui.dialog.MessageDialog
import app.gift.ui2.GiftWallRewardFragment
import app.location.LocationSearchFragment
import app.menu.view.ReplyCommentViewHolder

class SettingActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds above 11 or below 0 all go to the else branch and must carry a RankTabActivity.
        when (kind) {
            0 -> {
                val context: Context = target as SettingActivity
                context.startActivity(Intent(context, BanNotifyActivity::class.java))
            }
            1 -> LocationSearchFragment.onLocationSelected(target as LocationSearchFragment)
            2 -> {
                val activity = target as CreateLantaRiaActivity
                val string = activity.getString(R.string.join_free)
                val string1 = activity.getString(R.string.join_by_application)
                val string2 = activity.getString(R.string.join_by_invitation)
                // The sheet has three rows in array order: join_free at 0, join_by_application at
                // 1 and join_by_invitation at 2. GroupActionClickListener kind 1 shows only the
                // first two.
                val dataList = arrayOf(string, string1, string2)

                ListBottomSheet.Launcher.show(activity, listOf(*dataList), null) {
                    // All three labels go to onSexPreferOptionClick with the picked result it, in
                    // the order shown.
                    CreateLantaRiaActivity.onSexPreferOptionClick(string, activity, string1, string2, it)
                }
            }
            3 -> LiveMatchCallingLayout.showAudioDeviceMenu(target as LiveMatchCallingLayout)
            4 -> ContactChatSettingActivity.onBackgroundSelected(target as ContactChatSettingActivity)
            // Same call as GroupActionClickListener kind 2.
            5 -> (target as UserInfoEditActivity).pickAvatar()
            6 -> LotteryHitLayout.onCloseClick(target as LotteryHitLayout)
            7 -> ImageEmojiCategoryActivity.onEmptyCreateClick(target as ImageEmojiCategoryActivity)
            // Only kind 8 passes the clicked view on.
            8 -> MessageDialog.onConfirmClick(target as MessageDialog, v)
            9 -> ReplyCommentViewHolder.dispatchReply(target as ReplyCommentViewHolder)
            10 -> {
                // Kind 10 and the else branch both finish the activity and differ only in which
                // type the cast demands.
                val activity: BaseActivity = target as SolreTixHallActivity
                activity.finish()
            }
            11 -> GiftWallRewardFragment.claimReward(target as GiftWallRewardFragment)
            else -> {
                val activity: BaseActivity = target as RankTabActivity
                activity.finish()
            }
        }
    }
}
