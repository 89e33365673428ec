/*
 * Routes one click to one of thirteen actions, chosen by the integer kind given at construction.
 * The untyped target is cast to the type that kind expects. Most branches call a static handler on
 * the target's class. Kind 4 opens search, kind 6 opens the user bag URL in WebAppActivity, and
 * kind 11 calls onCancelClick on a dialog. A target that does not match its kind throws
 * ClassCastException when clicked.
 */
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

class ViewClickListener(
  val target: Any,
  val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    // Any kind outside 0–11, including negatives, falls to the else branch, so its target must be
    // a MomentHeaderLayout.
    when (kind) {
      0 -> {
        val activity = target as SettingActivity;
        SettingActivity.toggleNotification(activity);
        return;
      }
      1 -> {
        val resourceView = target as MomentResourceView;
        MomentResourceView.onResourceClick(resourceView);
        return;
      }
      2 -> {
        val activity = target as LoginActivity;
        LoginActivity.onLoginClick(activity);
        return;
      }
      3 -> {
        val layout = target as AgreementLayout;
        AgreementLayout.toggleChecked(layout);
        return;
      }
      4 -> {
        val fragment = target as CategoryTabFragment;
        // requireActivity() throws IllegalStateException if the fragment is detached when the
        // click arrives.
        SearchActivity.SearchLauncher.start(fragment.requireActivity());
        return;
      }
      5 -> {
        val fragment = target as MomentTagPagerFragment;
        MomentTagPagerFragment.postSelectedTagAndDismiss(fragment);
        return;
      }
      6 -> {
        val popup = target as BagGoodPopup;
        // The popup is dismissed before the null checks. A missing config or userBagUrl therefore
        // still closes the popup and simply opens nothing.
        popup.dismiss();
        val config = AppSession.config
        if (null == config) {
          return;
        }
        val userBagUrl = config.userBagUrl
        if (null == userBagUrl) {
          return;
        }
        // This line is reached only when a URL exists, and it runs before the web page is opened.
        popup.setShowing(false);
        // The popup's own Context launches WebAppActivity.
        WebAppActivity.Launcher.open(popup.getContext(), userBagUrl);
        return;
      }
      7 -> {
        val layout = target as GroupMemberLayout;
        GroupMemberLayout.openMemberList(layout);
        return;
      }
      8 -> {
        val layout = target as OwnerUserLayout;
        OwnerUserLayout.toggleFellow(layout);
        return;
      }
      9 -> {
        val holder = target as ImageCategoryViewHolder;
        ImageCategoryViewHolder.onSelectClick(holder);
        return;
      }
      10 -> {
        val popup = target as IMMessageOperatorPopup;
        // The only branch here that passes the clicked view on to its handler.
        IMMessageOperatorPopup.onOperatorClick(popup, view);
        return;
      }
      11 -> {
        val dialog = target as ConfirmDialog;
        // Unlike the other branches, this one calls an instance method on the target.
        dialog.onCancelClick();
        return;
      }
      else -> {
        val layout = target as MomentHeaderLayout;
        MomentHeaderLayout.onHeaderClick(layout);
        return;
      }
    }
  }
}
