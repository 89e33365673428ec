/*
 * Routes a single View.OnClickListener implementation to one of several screens or view holders.
 * The integer kind, fixed at construction, decides how target is cast and which of its handlers
 * runs. Each instance therefore serves one click source, and its kind and target type must match,
 * or the cast throws ClassCastException at click time. Kinds without a dedicated branch fall
 * through to sending a gift from a GiftMemberFragment.
 */
package app.ui.handlers

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.auction.AuctionHallActivity
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.veldevio.sirius.ui.message.group.layout.GroupInfoLayout
import com.veldevio.sirius.ui.message.group.layout.SessionSettingLayout
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import app.gift.ui2.GiftMemberFragment
import app.group.SessionMemberHolder
import app.menu.view.MomentDetailViewHolder
import plot.holder.PlotApplyViewHolder
import app.ui.handlers.GroupProfileFragment

// Shared click listener; kind selects which target handler is invoked.
class ClickRouter(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Kinds 8 and 10 pass the clicked view on and force it non-null, so they fail if invoked with
     * a null view; the other kinds ignore it.
     */
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                (target as GiftMemberFragment).onAtButtonClick()
            }
            1 -> {
                (target as SessionMemberHolder).onUserClick()
            }
            2 -> {
                GroupProfileFragment.joinOrOpenGroup(target as GroupProfileFragment)
            }
            3 -> {
                // Only Fragment is required here, so any fragment can open the auction hall;
                // requireActivity throws if the fragment is detached when clicked.
                val fragment: Fragment = target as Fragment
                val context: Context = fragment.requireActivity()
                val intent = Intent(context, AuctionHallActivity::class.java)
                context.startActivity(intent)
            }
            4 -> {
                ContactChatSettingActivity.onViewClick(target as ContactChatSettingActivity)
            }
            5 -> {
                GroupInfoLayout.onLayoutClick(target as GroupInfoLayout)
            }
            6 -> {
                SessionSettingLayout.onLayoutClick(target as SessionSettingLayout)
            }
            7 -> {
                val baseActivity: ComponentActivity = target as BaseActivity
                baseActivity.onBackPressedDispatcher.onBackPressed()
            }
            8 -> {
                IMBaseMsgVH.onContentClick(target as IMBaseMsgVH, p0!!)
            }
            9 -> {
                val vh = target as MomentDetailViewHolder
                // A holder whose moment is still null ignores the click, and a null listener is
                // skipped as well.
                val moment: MomentVo? = vh.moment
                if(moment != null) {
                    val listener = vh.listener
                    listener?.openMomentDetailDirect(moment)
                }
            }
            10 -> {
                (target as PlotApplyViewHolder).onAcceptClick(p0!!)
            }
            else -> {
                (target as GiftMemberFragment).sendGift()
            }
        }
    }
}
