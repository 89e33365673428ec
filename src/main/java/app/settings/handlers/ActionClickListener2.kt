/*
 * Routes one click to one of eleven actions, chosen by the integer kind given at construction. The
 * untyped target is cast to whatever type that kind expects. Most branches hand the target to a
 * static handler on its own class. The rest open AboutUsActivity or HelpActivity, show the gift
 * sheet, or offer a delete/cancel bottom sheet. Every branch returns right after its action, and a
 * cast that does not match the target throws ClassCastException when the click happens, not when
 * the listener is created.
 */
package app.settings.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dispatch2.ConfirmDialogListener
import app.gift.ui2.GiftBottomFragment
import app.hall.MineFragment
import app.mapper.ListUtils2
import app.moment.MomentPublishFragment
import app.lantaria.LantaRiaFragment
import app.ui.dialog.ListBottomSheet
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.veldevio.sirius.ui.message.group.layout.GroupInfoLayout
import com.veldevio.sirius.ui.message.imageEmoji.layout.EmojiBottomLayout
import com.veldevio.sirius.ui.moment.MomentBaseFragment
import com.veldevio.sirius.ui.solreTix.SolreTixRoleActivity
import com.veldevio.sirius.ui.setting.AboutUsActivity
import com.veldevio.sirius.ui.setting.HelpActivity
import com.veldevio.sirius.ui.setting.SettingActivity
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import plot.holder.PlotRoleViewHolder

/**
 * Both fields are fixed when the listener is built, so whoever creates it must pass a kind and
 * target pair that matches one branch below.
 */
class ActionClickListener2(
  val target: Any,
  val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    // Any kind outside 0–9, including negatives, falls to the else branch, so its target must be a
    // SolreTixRoleActivity.
    when (kind) {
      0 -> {
        val activity = target as SettingActivity;
        // The activity is both the Context of this explicit Intent and the component that starts
        // it.
        val intent: Intent = Intent(activity, AboutUsActivity::class.java)
        activity.startActivity(intent);
        return;
      }
      1 -> {
        LantaRiaFragment.showCommentDialog(target as LantaRiaFragment);
        return;
      }
      2 -> {
        val fragment = target as MineFragment;
        // requireActivity() throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        val activity = fragment.requireActivity()
        val intent: Intent = Intent(activity, HelpActivity::class.java)
        fragment.startActivity(intent);
        return;
      }
      3 -> {
        val activity = target as ContactChatSettingActivity;
        ContactChatSettingActivity.onSettingItemClick(activity);
        return;
      }
      4 -> {
        val layout = target as GroupInfoLayout;
        GroupInfoLayout.onGroupInfoClick(layout);
        return;
      }
      5 -> {
        val layout = target as EmojiBottomLayout;
        EmojiBottomLayout.onEmojiBottomClick(layout);
        return;
      }
      6 -> {
        val holder = target as IMBaseMsgVH;
        // The only branch in this listener that passes the clicked view on to its handler.
        IMBaseMsgVH.onContentClick(holder, view);
        return;
      }
      7 -> {
        val fragment = target as MomentBaseFragment;
        MomentBaseFragment.onMomentClick(fragment);
        return;
      }
      8 -> {
        val fragment = target as MomentPublishFragment;
        val activity: FragmentActivity = fragment.requireActivity()
        val cls: Class<*> = GiftBottomFragment::class.java
        val tag: String = "GiftBottomFragment"
        // The 400f value goes through AppUtils.dp2px, and the Int it returns is the size argument
        // of the sheet launcher.
        val dp2px: Int = AppUtils.dp2px(400.0f)
        val bundle: Bundle = Bundle()
        // The Bundle is empty, so GiftBottomFragment is shown under the tag "GiftBottomFragment"
        // with no arguments.
        SheetContainerFragment.Launcher.show(activity, cls, tag, dp2px, bundle);
        return;
      }
      9 -> {
        val holder = target as PlotRoleViewHolder;
        PlotRoleViewHolder.onRoleClick(holder);
        return;
      }
      else -> {
        val activity = target as SolreTixRoleActivity;
        val deleteLabel: String = activity.getString(R.string.text_confirm_delete_label)
        val cancelLabel: String = activity.getString(R.string.text_cancel_label)
        // Array order sets list order: the delete label comes first and the cancel label second.
        val strArr: Array<out String?> = arrayOf<String?>(deleteLabel, cancelLabel)
        // getString never returns null, so the filterNotNull below keeps both labels.
        val strArr3 = ListUtils2.toList(strArr);
        // The listener gets the same two label strings that the sheet displays, plus the activity
        // and the constant 1.
        val lambda = ConfirmDialogListener(deleteLabel, activity, cancelLabel, 1);
        // show always gets null as its third argument here.
        ListBottomSheet.Launcher.show(activity, strArr3.filterNotNull(), null, lambda);
        return;
      }
    }
  }
}
