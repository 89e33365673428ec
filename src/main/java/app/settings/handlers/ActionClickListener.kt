/*
 * Routes a click to one of many screens, dialogs or view holders, chosen by the integer kind given
 * at construction. onClick casts target to the type that kind expects and calls that type's
 * handler, passing the clicked view on only for kinds 8 and 10. The creator must pair each kind
 * with a matching target, because a mismatch throws ClassCastException when clicked, not when
 * built.
 */
package app.settings.handlers

import android.content.Context
import android.view.View
import comment.cell.CommentViewHolder
import com.veldevio.sirius.im.modules.msg.sys.RecommendMsg
import com.veldevio.sirius.ui.action.popups.RecommendPopup
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity
import com.veldevio.sirius.ui.call.layout.CallingLayout
import com.veldevio.sirius.ui.login.BaseLoginActivity
import com.veldevio.sirius.ui.login.LoginCodeInputActivity
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.veldevio.sirius.ui.moment.layout.MomentUnlockLayout
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity
import com.veldevio.sirius.ui.redpack.RedPackActivity
import com.veldevio.sirius.ui.setting.HelpActivity
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout
import app.comment.CommentReplyFragment
import app.ui.dialog.OptionsDialog
import app.gift.ui2.GiftBlindBoxFragment
import app.plot.ui.PlotRoleActionFragment

class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds 4 and 7, and any value above 14 or below 0, have no branch of their own and fall
        // to the RedPackActivity case, so their target must be a RedPackActivity.
        when (kind) {
            0 -> BaseMediaUploadActivity.showMediaSourceDialog(target as HelpActivity)
            1 -> {
                // Only LoginCodeInputActivity is accepted, though the call goes through the
                // BaseLoginActivity type.
                val activity: BaseLoginActivity = target as LoginCodeInputActivity
                activity.onSubmitClick()
            }
            2 -> (target as ContactMessageActivity).openChatSettings()
            3 -> {
                val popup = target as RecommendPopup
                // The popup is dismissed first, then its recommend message is read and opened with
                // the popup's context.
                popup.dismiss()
                val msg: RecommendMsg = popup.recommend
                val context: Context = popup.context
                msg.jump(context)
            }
            5 -> CallingLayout.onActionClick(target as CallingLayout)
            6 -> (target as CommentReplyFragment).sendComment()
            8 -> IMInputLayout.onMoreClick(target as IMInputLayout, v)
            9 -> CommentViewHolder.onCommentClick(target as CommentViewHolder)
            10 -> (target as OptionsDialog).onTertiaryClick(v)
            11 -> MomentUnlockLayout.showUnlockDialog(target as MomentUnlockLayout)
            12 -> PlotRoleActionFragment.onAvatarClick(target as PlotRoleActionFragment)
            13 -> PostSolreTixActivity.onPublishClick(target as PostSolreTixActivity)
            14 -> (target as GiftBlindBoxFragment).onSendFinished()
            else -> with(RedPackActivity) { (target as RedPackActivity).openCreator() }
        }
    }
}
