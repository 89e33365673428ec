/*
 * One click listener class serves eighteen owners, choosing the action by the actionId given at
 * construction and casting the stored target to that action's type on each click. Some branches
 * launch or finish activities directly. Others dismiss a parent bottom sheet or call a static or
 * instance handler on the owner. A target of the wrong type only fails with ClassCastException
 * when the view is clicked.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.comment.CommentReplyFragment;
import app.emoji3.ImageEmojiAdapter;
import app.ui.dialog.ConfirmDialog;
import app.user.profile.UserProfileFragment;
import app.view.ViewReleaser;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.veldevio.sirius.im.modules.msg.lookPlot.LookPlotApplyMsgView;
import com.veldevio.sirius.im.modules.msg.sys.SysMsgView;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.veldevio.sirius.ui.component.layout.SearchLayout;
import com.veldevio.sirius.ui.gift.rank.layout.GalvoVioUserLayout;
import com.veldevio.sirius.ui.group.CreateGroupActivity;
import com.veldevio.sirius.ui.group.GroupHallActivity;
import com.veldevio.sirius.ui.login.LoginActivity;
import com.veldevio.sirius.ui.login.layout.AccountLoginLayout;
import com.veldevio.sirius.ui.message.group.layout.GroupMemberLayout;
import com.veldevio.sirius.ui.moment.layout.MomentHeaderLayout;
import com.veldevio.sirius.ui.plot.PlotHallActivity;
import com.veldevio.sirius.ui.setting.AccountSettingActivity;
import com.veldevio.sirius.ui.setting.PasswordSettingActivity;
import com.veldevio.sirius.ui.setting.SettingActivity;
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH;

public final class NavigationClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public NavigationClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object target = this.target;
        // Ids 0 to 16 have their own branches; 17 and any other value reach the default
        // GalvoVioUserLayout handler.
        switch (actionId) {
            case 0: {
                // The activity serves both as the Context that starts the Intent and as its
                // source; case 1 follows the same pattern for the password screen.
                Context context = (GroupHallActivity) target;
                context.startActivity(new Intent(context, CreateGroupActivity.class));
                return;
            }
            case 1: {
                Context context = (AccountSettingActivity) target;
                context.startActivity(new Intent(context, PasswordSettingActivity.class));
                return;
            }
            case 2:
                SettingActivity.toggleSensitiveFlag((SettingActivity) target);
                return;
            case 3:
                SysMsgView.jump((SysMsgView) target);
                return;
            case 4:
                LoginActivity.onLoginClick((LoginActivity) target);
                return;
            case 5:
                AccountLoginLayout.attemptLogin((AccountLoginLayout) target);
                return;
            case 6:
                UserProfileFragment.toggleFollow((UserProfileFragment) target);
                return;
            case 7:
                GroupMemberLayout.openMemberManager((GroupMemberLayout) target);
                return;
            // This branch passes the clicked view on, as case 11 does; the others use only the
            // target.
            case 8:
                ((ImageEmojiAdapter) target).onItemClick(view);
                return;
            case 9:
                // Here the target is itself a View and is cast only to View.
                ViewReleaser.release((View) target);
                return;
            case 10: {
                // Closes the enclosing bottom sheet, if there is one
                Fragment parentFragment = ((CommentReplyFragment) target).getParentFragment();
                BottomSheetDialogFragment bottomSheet;
                // instanceof is false for null, so a fragment with no parent, or with a parent of
                // another type, leaves nothing to dismiss.
                if (parentFragment instanceof BottomSheetDialogFragment) {
                    bottomSheet = (BottomSheetDialogFragment) parentFragment;
                } else {
                    bottomSheet = null;
                }
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                return;
            }
            case 11:
                IMBaseSessionVH.onSessionClick((IMBaseSessionVH) target, view);
                return;
            case 12:
                ((ConfirmDialog) target).onOkClick();
                return;
            case 13:
                MomentHeaderLayout.onMoreClick((MomentHeaderLayout) target);
                return;
            case 14: {
                // The hall activity finishes itself; no other screen is started.
                BaseActivity activity = (PlotHallActivity) target;
                activity.finish();
                return;
            }
            case 15:
                SearchLayout.onSearchClick((SearchLayout) target);
                return;
            case 16:
                LookPlotApplyMsgView.approve((LookPlotApplyMsgView) target);
                return;
            default:
                GalvoVioUserLayout.onUserClick((GalvoVioUserLayout) target);
                return;
        }
    }
}
