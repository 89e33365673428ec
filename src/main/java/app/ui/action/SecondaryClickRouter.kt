/*
 * Maps a second set of view clicks to screen actions by the integer kind, casting target to
 * whatever class the chosen branch needs. Most branches forward to a method on the target or to a
 * static helper of its class. Kind 1 chooses between a web page and a native activity, and the
 * else branch builds an options sheet. Kind 5 and negative kinds have no branch of their own, so
 * they also take the else path and need a PostSolreTixActivity target.
 */
package app.ui.action

import android.content.Intent
import android.view.View
import app.AppSession
import app.chat.message.ChatMessageFragment
import app.hall.HallFragment
import app.moment.MomentPublishFragment
import app.plot.ui.PlotRoleActionFragment
import app.ui.dialog.ListBottomSheet
import app.ui.dialog.LantaRiaDialog
import app.mapper.ListUtils2
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.call.layout.BaseCallLayout
import com.veldevio.sirius.ui.call.layout.CallingLayout
import com.veldevio.sirius.ui.gift.rank.RankTabActivity
import com.veldevio.sirius.ui.login.LoginInfoInputActivity
import com.veldevio.sirius.ui.plot.layout.PlotLayout
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity
import com.veldevio.sirius.ui.user.layout.UserInfoPreviewLayout
import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout

/**
 * Separate kind numbering from ClickRouter, so the same number means a different action here. Any
 * kind above 11 shows the options sheet and needs a PostSolreTixActivity target.
 */
class SecondaryClickRouter(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> LoginInfoInputActivity.onNextClick(target as LoginInfoInputActivity)
            1 -> {
                val fragment = target as HallFragment
                // A null config and a config without galvoVioUrl both give null here, so either
                // case opens RankTabActivity.
                val url = AppSession.config?.galvoVioUrl
                // Prefer the configured web rank page, fall back to the native one
                if (url != null) {
                    WebAppActivity.Launcher.open(fragment.requireActivity(), url)
                } else {
                    fragment.startActivity(Intent(fragment.requireContext(), RankTabActivity::class.java))
                }
            }
            2 -> (target as UserInfoPreviewLayout).let { it.loadVipIcon(it) }
            3 -> (target as ChatMessageFragment).scrollToLatestAndHideTip()
            4 -> {
                // The cast only checks the target type; switchCamera is then called on
                // BaseCallLayout without the target.
                target as CallingLayout
                BaseCallLayout.switchCamera()
            }
            6 -> IMInputLayout.onMoreClick(target as IMInputLayout, view)
            7 -> MomentPublishFragment.onAddMediaClick(target as MomentPublishFragment)
            8 -> (target as LantaRiaDialog).onCancelClick()
            9 -> PlotRoleActionFragment.onMeActClick(target as PlotRoleActionFragment)
            10 -> PlotLayout.notifyListener(target as PlotLayout)
            11 -> SolreTixActivity.onPostClick(target as SolreTixActivity)
            else -> showOptions(target as PostSolreTixActivity)
        }
    }

    private fun showOptions(target: PostSolreTixActivity) {
        val join = target.getString(R.string.join_free)
        val join2 = target.getString(R.string.join_by_application)
        val join3 = target.getString(R.string.join_by_invitation)
        // The three labels are read once, and the same strings go both to the sheet and, with the
        // target and the picked option, to onOptionSelected.
        val options = ListUtils2.listOf(join, join2, join3)
        ListBottomSheet.Launcher.show(target, options, null) { option ->
            PostSolreTixActivity.onOptionSelected(join, target, join2, join3, option)
        }
    }
}
