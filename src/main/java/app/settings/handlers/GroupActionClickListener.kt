/*
 * Dispatches clicks for group, report, profile and call screens by the kind fixed at construction,
 * casting target to that kind's type before calling it. Kind 3 is also built by
 * MessageActionClickListener and passed as the button listener of the leave-group confirmation
 * dialog. Kinds above 7 or below 0 reach ReplyCommentViewHolder.
 */
package app.settings.handlers

import android.view.View
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.call.layout.CallingVideoLayout
import com.veldevio.sirius.ui.message.group.GroupChatSettingActivity
import com.veldevio.sirius.ui.message.group.layout.GroupNoticeLayout
import com.veldevio.sirius.ui.message.plot.PlotMessageActivity
import com.veldevio.sirius.ui.setting.ReportActivity
import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity
import com.veldevio.sirius.ui.user.UserInfoEditActivity
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import app.ui.dialog.ListBottomSheet
import app.menu.view.ReplyCommentViewHolder

class GroupActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // A target that is not the type its kind names throws ClassCastException on click.
        when (kind) {
            0 -> (target as ReportActivity).submitReport()
            1 -> {
                val activity = target as CreateLantaRiaActivity
                val string = activity.getString(R.string.join_free)
                val string1 = activity.getString(R.string.join_by_application)
                // Sheet rows follow the array order: index 0 is join_free, index 1 is
                // join_by_application.
                val dataList = arrayOf(string, string1)

                // Same two labels, in the same order, as the EditUserLantaRiaFragment sheet.
                // Both are passed on with the picked result.
                ListBottomSheet.Launcher.show(activity, listOf(*dataList), null) {
                    // Runs once a row is picked, receiving the sheet's result as it together with
                    // both labels and the activity.
                    CreateLantaRiaActivity.onSexOptionClick(string, activity, string1, it)
                }
            }
            // Same call as SettingActionClickListener kind 5.
            2 -> (target as UserInfoEditActivity).pickAvatar()
            3 -> GroupChatSettingActivity.onDisbandOrLeaveClick(target as GroupChatSettingActivity, v)
            4 -> GroupNoticeLayout.onNoticeClick(target as GroupNoticeLayout)
            5 -> PlotMessageActivity.createPlotArgument(target as PlotMessageActivity, v)
            6 -> CallingVideoLayout.updateLocalPreview(target as CallingVideoLayout)
            7 -> IMBaseMsgVH.onContentClick(target as IMBaseMsgVH, v)
            else -> ReplyCommentViewHolder.dispatchMoreMenu(target as ReplyCommentViewHolder)
        }
    }
}
