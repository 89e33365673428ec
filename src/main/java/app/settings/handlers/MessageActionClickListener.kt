/*
 * Dispatches clicks for chat, matching, notification and plot screens by the kind fixed at
 * construction. Some kinds act inline: kind 2 starts live matching, kind 3 asks before leaving a
 * group and hands the confirmation to GroupActionClickListener, and kind 5 jumps to the first
 * entry of the fragment's atMessages list. The other kinds cast target and call its handler.
 */
package app.settings.handlers

import android.content.Context
import android.content.Intent
import android.view.View
import app.EventType
import comment.cell.ExpandCommentViewHolder
import app.chat.message.ChatMessageFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.login.LoginInfoInputActivity
import com.veldevio.sirius.ui.match.LiveMatchActivity
import com.veldevio.sirius.ui.message.group.GroupChatSettingActivity
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.veldevio.sirius.ui.setting.MessageNotifyActivity
import com.veldevio.sirius.ui.user.layout.UserInfoPreviewLayout
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.event.XEventBus
import app.ui.dialog.LantaRiaDialog
import app.hall.HallFragment
import app.live.room.LiveRoomManager
import app.plot.ui.PlotRoleActionFragment
import app.plot.template.SolreTixViewHolder

/**
 * Same dispatch scheme as the other listeners. Any kind other than 0 to 9 falls through to the
 * SolreTixViewHolder preview.
 */
class MessageActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as MessageNotifyActivity).let { it.toggleNotify(it) }
            1 -> LoginInfoInputActivity.onNextClick(target as LoginInfoInputActivity)
            2 -> {
                val fragment = target as HallFragment
                // Matching is refused while LiveRoomManager reports a current room; only a message
                // is shown and nothing is posted.
                if (LiveRoomManager.shared().currentRoom != null) {
                    fragment.showMessageRes(R.string.in_call_cannot_match)
                } else {
                    val context: Context = fragment.requireActivity()
                    // The ResumeMatching event goes out on XEventBus with an empty payload before
                    // LiveMatchActivity is started from the fragment's host activity.
                    XEventBus.post(EventType.ResumeMatching.value, "")
                    context.startActivity(Intent(context, LiveMatchActivity::class.java))
                }
            }
            3 -> {
                val activity = target as GroupChatSettingActivity
                val tips = activity.getString(R.string.exit_group_confirm)
                // The dialog's listener is GroupActionClickListener kind 3, which calls
                // onDisbandOrLeaveClick on this same activity.
                BaseActivity.showSingleButtonDialog(activity, tips, GroupActionClickListener(activity, 3))
            }
            4 -> (target as UserInfoPreviewLayout).let { it.loadInfoCard(it) }
            5 -> {
                val fragment = target as ChatMessageFragment
                // An empty list does nothing; both this check and the null check guard the
                // firstOrNull result.
                if (!fragment.atMessages.isEmpty()) {
                    val message = fragment.atMessages.firstOrNull() as Message?
                    if (message != null) {
                        // removeAll drops every entry equal to the picked message, so duplicates
                        // go in one step: with [A, B, A] the list becomes [B], the view scrolls to
                        // A, and the next click jumps to B.
                        fragment.atMessages.removeAll { it: Message -> it == message }
                        fragment.updateAtTipsView()
                        fragment.binding.rcvMessage.scrollToMsg(message, true)
                    }
                }
            }
            6 -> ExpandCommentViewHolder.onExpandClick(target as ExpandCommentViewHolder)
            7 -> (target as LantaRiaDialog).onToggleClick()
            8 -> PlotRoleActionFragment.onRecruitClick(target as PlotRoleActionFragment)
            9 -> SolreTixActivity.onCreateClick(target as SolreTixActivity)
            else -> SolreTixViewHolder.handleMoreClick(target as SolreTixViewHolder)
        }
    }
}
