/*
 * Turns a view click into one screen action, picked by the integer kind given at construction. The
 * target is cast to the class that kind expects, so a mismatched pair throws ClassCastException
 * only when the view is clicked. Some kinds call a static helper on the target's class and pass
 * the target in, while others call an instance method on the target. Any kind without its own
 * branch, including 8 and negative numbers, reaches the else branch and needs a
 * GiftBlindBoxFragment target.
 */
package app.ui.action

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import app.AppSession
import app.chat.message.ChatMessageFragment
import comment.cell.CommentViewHolder
import app.gift.ui2.GiftBlindBoxFragment
import app.hall.HallTabFragment
import app.plot.ui.PlotRoleActionFragment
import app.ui.dialog.LantaRiaDialog
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.call.layout.CallingLayout
import com.veldevio.sirius.ui.login.LoginInfoInputActivity
import com.veldevio.sirius.ui.login.layout.PhoneSmsLoginLayout
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.veldevio.sirius.ui.moment.PostMomentActivity
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity
import com.veldevio.sirius.ui.user.UserInviteCodeActivity
import com.veldevio.sirius.ui.user.layout.UserInfoPreviewLayout
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout

/**
 * Both fields are fixed at construction, so one instance always runs the same action on the same
 * target object.
 */
class ClickRouter(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> LoginInfoInputActivity.onBackClick(target as LoginInfoInputActivity)
            1 -> PhoneSmsLoginLayout.sendSmsCode(target as PhoneSmsLoginLayout)
            2 -> {
                // requireContext throws if the hall fragment is no longer attached; the moment
                // editor then opens with loadDraft set to true.
                val context = (target as HallTabFragment).requireContext()
                val intent = Intent(context, PostMomentActivity::class.java)
                intent.putExtra("loadDraft", true)
                context.startActivity(intent)
            }
            3 -> (target as ContactMessageActivity).finish()
            4 -> {
                val activity = target as UserInviteCodeActivity
                val inviteCode = AppSession.userData.user?.inviteCode
                // With no current user or no invite code the click does nothing; otherwise the
                // code is copied to the clipboard as plain text and a toast confirms it.
                if (inviteCode != null) {
                    val manager = activity.getSystemService("clipboard") as ClipboardManager
                    val data = ClipData.newPlainText("text", inviteCode)
                    manager.setPrimaryClip(data)
                    activity.showToastByResId(R.string.had_copyed)
                }
            }
            5 -> (target as UserInfoPreviewLayout).let { it.loadLevelIcon(it) }
            6 -> (target as ChatMessageFragment).scrollToFirstUnread()
            7 -> CallingLayout.toggleVideo(target as CallingLayout)
            // The clicked view is passed through with the layout, unlike most branches, which hand
            // over only the target.
            9 -> IMInputLayout.onSendClick(target as IMInputLayout, view)
            10 -> CommentViewHolder.onReplyClick(target as CommentViewHolder)
            11 -> (target as LantaRiaDialog).onConfirmClick()
            12 -> PlotRoleActionFragment.onAiActClick(target as PlotRoleActionFragment)
            13 -> SolreTixActivity.onBackClick(target as SolreTixActivity)
            14 -> PostSolreTixActivity.onBackClick(target as PostSolreTixActivity)
            else -> (target as GiftBlindBoxFragment).openBlindBox()
        }
    }
}
