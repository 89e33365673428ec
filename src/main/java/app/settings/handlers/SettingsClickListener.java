/*
 * Dispatches clicks for seventeen actions, from password and share screens through lantaRia,
 * auctions, calls, chat input and comments to AI voice selection and follow lists. The id fixed at
 * construction selects a case that casts the stored target and calls one handler. Only the voice
 * button case passes the clicked view on. Case 13 is the only branch with its own logic: it closes
 * the bottom sheet that hosts the voice picker, when there is one.
 */
package app.settings.handlers;

import app.lantaria.EditUserLantaRiaFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.veldevio.sirius.ui.auction.AuctionDetailActivity;
import com.veldevio.sirius.ui.auction.layout.AuctionPostLayout;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.veldevio.sirius.ui.call.popup.BeRequestedCallingPopup;
import com.veldevio.sirius.ui.contact.FollowsActivity;
import com.veldevio.sirius.ui.solreTix.layout.SolreTixRoleLayout;
import com.veldevio.sirius.ui.setting.PasswordSettingActivity;
import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity;
import com.veldevio.sirius.ui.user.layout.UserInfoPreviewLayout;
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout;
import lantaria.holder.MomentListActions;
import ai.api.ui.AIApiEditFragment;
import app.share.ShareBottomSheet;
import app.ui.dialog.UpdateDialog;
import comment.cell.SubCommentViewHolder;
import app.plot.ui.AIVoiceSelectFragment;
import app.plot.template.SolreTixViewHolder;

// Click listener shared by several screens; actionId selects the handler for the target.
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick, so it must match the class of target.
     */
    public final int actionId;
    /**
     * Object-typed, so each construction must pair the target with the id whose case casts to its
     * class.
     */
    public final Object target;

    public SettingsClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // The target type must match actionId or the cast fails at click time. Ids outside 0 to 15
        // go to SolreTixViewHolder.handleShareClick.
        switch (this.actionId) {
            case 0:
                PasswordSettingActivity.submitPassword((PasswordSettingActivity) obj);
                return;
            case 1:
                // Paired with NotifyClickListener case 1, which copies text on the same sheet.
                ShareBottomSheet.saveImageWithPermission((ShareBottomSheet) obj);
                return;
            case 2:
                CreateLantaRiaActivity.submitLantaRia((CreateLantaRiaActivity) obj);
                return;
            case 3:
                ((EditUserLantaRiaFragment) obj).saveChanges();
                return;
            case 4:
                MomentListActions.onPrimaryActionClick((MomentListActions) obj);
                return;
            case 5:
                ((AIApiEditFragment) obj).submit();
                return;
            case 6:
                ((UserInfoPreviewLayout) obj).copyUserId((UserInfoPreviewLayout) obj);
                return;
            case 7:
                AuctionDetailActivity.showJoinDialog((AuctionDetailActivity) obj);
                return;
            case 8:
                // Paired with NotifyClickListener case 7, which increments the same layout.
                AuctionPostLayout.Companion.decrement((AuctionPostLayout) obj);
                return;
            case 9:
                BeRequestedCallingPopup.tryJoinRoom((BeRequestedCallingPopup) obj);
                return;
            case 10:
                // The only case here that forwards the clicked view to its handler.
                IMInputLayout.onVoiceButtonClick((IMInputLayout) obj, view);
                return;
            case 11:
                SubCommentViewHolder.Companion.onCommentClick((SubCommentViewHolder) obj);
                return;
            case 12:
                ((UpdateDialog) obj).onCancelClick();
                return;
            case 13:
                // getParentFragment returns null when the picker is not nested in another
                // fragment. The instanceof test below rejects both null and any parent of another
                // type.
                Fragment parentFragment = ((AIVoiceSelectFragment) obj).getParentFragment();
                BottomSheetDialogFragment fragment = null;
                if (parentFragment instanceof BottomSheetDialogFragment) {
                    fragment = (BottomSheetDialogFragment) parentFragment;
                }
                if (fragment != null) {
                    // Dismissing the parent sheet also removes the picker nested inside it. With
                    // no such parent, the click does nothing.
                    fragment.dismiss();
                    return;
                }
                return;
            case 14:
                // Only FollowsActivity passes this cast, although only BaseActivity behaviour is
                // used.
                BaseActivity activity = (FollowsActivity) obj;
                activity.finish();
                return;
            case 15:
                SolreTixRoleLayout.notifyEdit((SolreTixRoleLayout) obj);
                return;
            default:
                SolreTixViewHolder.handleShareClick((SolreTixViewHolder) obj);
                return;
        }
    }
}
