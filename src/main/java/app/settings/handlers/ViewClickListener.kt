package app.settings.handlers

import android.view.View
import app.AppSession
import app.hall.CategoryTabFragment
import app.emoji3.ImageCategoryViewHolder
import app.ui.dialog.ConfirmDialog
import com.veldevio.sirius.ui.action.popups.BagGoodPopup
import com.veldevio.sirius.ui.input.MomentResourceView
import com.veldevio.sirius.ui.login.LoginActivity
import com.veldevio.sirius.ui.login.layout.AgreementLayout
import com.veldevio.sirius.ui.message.group.layout.GroupMemberLayout
import com.veldevio.sirius.ui.moment.layout.MomentHeaderLayout
import com.veldevio.sirius.ui.search.SearchActivity
import com.veldevio.sirius.ui.setting.SettingActivity
import com.veldevio.sirius.ui.user.layout.OwnerUserLayout
import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.ui.fragment.popup.IMMessageOperatorPopup
import moment.tag.MomentTagPagerFragment

/**
 * One listener shared by many views; kind picks the branch, and target must match that branch's
 * cast or the click throws ClassCastException.
 */
class ViewClickListener(
  val target: Any,
  val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    // Kinds outside 0–11 fall to the else branch, which expects a MomentHeaderLayout.
    when (kind) {
      0 -> {
        val obj = target as SettingActivity;
        SettingActivity.toggleNotification(obj);
        return;
      }
      1 -> {
        val obj = target as MomentResourceView;
        MomentResourceView.onResourceClick(obj);
        return;
      }
      2 -> {
        val obj = target as LoginActivity;
        LoginActivity.onLoginClick(obj);
        return;
      }
      3 -> {
        val obj = target as AgreementLayout;
        AgreementLayout.toggleChecked(obj);
        return;
      }
      4 -> {
        val obj = target as CategoryTabFragment;
        // requireActivity throws IllegalStateException if the fragment is detached at click time.
        SearchActivity.SearchLauncher.start(obj.requireActivity());
        return;
      }
      5 -> {
        val obj = target as MomentTagPagerFragment;
        MomentTagPagerFragment.postSelectedTagAndDismiss(obj);
        return;
      }
      6 -> {
        val obj = target as BagGoodPopup;
        // The popup is dismissed before the checks, so it closes even when no config or bag URL
        // exists and nothing opens.
        obj.dismiss();
        val config = AppSession.config
        if (null == config) {
          return;
        }
        val userBagUrl = config.userBagUrl
        if (null == userBagUrl) {
          return;
        }
        // Only reached when a bag URL exists, right before the web page opens with the popup's
        // context.
        obj.setShowing(false);
        WebAppActivity.Launcher.open(obj.getContext(), userBagUrl);
        return;
      }
      7 -> {
        val obj = target as GroupMemberLayout;
        GroupMemberLayout.openMemberList(obj);
        return;
      }
      8 -> {
        val obj = target as OwnerUserLayout;
        OwnerUserLayout.toggleFellow(obj);
        return;
      }
      9 -> {
        val obj = target as ImageCategoryViewHolder;
        ImageCategoryViewHolder.onSelectClick(obj);
        return;
      }
      10 -> {
        val obj = target as IMMessageOperatorPopup;
        IMMessageOperatorPopup.onOperatorClick(obj, view);
        return;
      }
      11 -> {
        val obj = target as ConfirmDialog;
        obj.onCancelClick();
        return;
      }
      else -> {
        val obj = target as MomentHeaderLayout;
        MomentHeaderLayout.onHeaderClick(obj);
        return;
      }
    }
  }
}
