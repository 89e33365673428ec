package app.settings.handlers

import ai.api.ui.AIApiEditFragment
import android.view.View
import androidx.fragment.app.FragmentActivity
import comment.cell.SubCommentViewHolder
import com.veldevio.sirius.ui.auction.layout.AuctionPostLayout
import com.veldevio.sirius.ui.call.popup.BeRequestedCallingPopup
import com.veldevio.sirius.ui.match.LiveMatchActivity
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity
import com.veldevio.sirius.ui.solreTix.layout.SolreTixRoleLayout
import com.veldevio.sirius.ui.setting.PrivacySettingActivity
import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity
import com.veldevio.sirius.ui.user.layout.UserInfoPreviewLayout
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout
import app.ui.dialog.ListBottomSheet
import app.ui.dialog.UpdateDialog
import lantaria.holder.MomentListActions
import app.ui.sign.SignRewardDialog
import app.lantaria.EditUserLantaRiaFragment
import app.plot.template.SolreTixViewHolder

/**
 * Same dispatch scheme. Any kind other than 0 to 15 falls through to the SolreTixViewHolder
 * detail.
 */
class PopupActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as PrivacySettingActivity).let { it.toggleOnline(it) }
            // Kind 1 only dismisses the dialog and runs nothing else.
            1 -> (target as SignRewardDialog).dismiss()
            2 -> CreateLantaRiaActivity.onReferralCountClick(target as CreateLantaRiaActivity)
            3 -> {
                val fragment = target as EditUserLantaRiaFragment
                // The sexes it sets (ids com.veldevio.sirius.R.string.join_free and com.veldevio.sirius.R.string.join_by_application it read are the join modes' words).
                val string = fragment.getString(com.veldevio.sirius.R.string.male)
                val string1 = fragment.getString(com.veldevio.sirius.R.string.female)
                // Array order is the order shown in the sheet. Both labels also go to
                // onSexSelected, so the handler can tell which one was picked.
                val dataList = arrayOf(string, string1)
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                val activity: FragmentActivity = fragment.requireActivity()

                ListBottomSheet.Launcher.show(activity, listOf(*dataList), null) {
                    fragment.onSexSelected(string, string1, it)
                }
            }
            4 -> MomentListActions.onMoreClick(target as MomentListActions)
            5 -> LiveMatchActivity.doAction(target as LiveMatchActivity)
            6 -> (target as AIApiEditFragment).testConnection()
            7 -> (target as UserInfoPreviewLayout).let { it.loadAvatar(it) }
            8 -> AuctionPostLayout.notifyListener(target as AuctionPostLayout)
            9 -> BeRequestedCallingPopup.onAnswerClick(target as BeRequestedCallingPopup)
            // Kind 11 forwards the clicked view to its handler.
            11 -> IMInputLayout.onSendClick(target as IMInputLayout, v)
            12 -> SubCommentViewHolder.onReplyClick(target as SubCommentViewHolder)
            13 -> (target as UpdateDialog).resumeDownload()
            14 -> PostSolreTixActivity.onCoverClick(target as PostSolreTixActivity)
            15 -> SolreTixRoleLayout.notifyDelete(target as SolreTixRoleLayout)
            else -> SolreTixViewHolder.handleDetailClick(target as SolreTixViewHolder)
        }
    }
}
