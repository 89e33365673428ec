/*
 * Routes a click to one of eleven handlers for privacy settings, the sign reward dialog, lantaRia
 * creation, moment lists, live match, group chat settings, video calls, chat input, plots and
 * session members. The stored id picks a case that casts the target and calls its handler. Cases
 * 4, 5, 7 and 9 and the default case also pass the clicked view.
 */
package app.settings.handlers;

import android.view.View;

import com.veldevio.sirius.ui.call.layout.CallingVideoLayout;
import com.veldevio.sirius.ui.match.LiveMatchActivity;
import com.veldevio.sirius.ui.message.group.GroupChatSettingActivity;
import com.veldevio.sirius.ui.plot.PlotActivity;
import com.veldevio.sirius.ui.setting.PrivacySettingActivity;
import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity;
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout;
import com.zenravan.im.android.ui.fragment.viewholder.sessionmember.IMSessionMemberVH;
import app.ui.sign.SignRewardDialog;
import app.menu.view.MomentViewHolder;
import lantaria.holder.MomentListActions;

// Click listener shared by several screens; actionId selects the handler for the target.
public final class PrivacyClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick and must agree with the class of target.
     */
    public final int actionId;
    /**
     * Its class must match the cast in the case that the id selects, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public PrivacyClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                ((PrivacySettingActivity) obj).toggleNearby((PrivacySettingActivity) obj);
                return;
            case 1:
                SignRewardDialog.refresh((SignRewardDialog) obj);
                return;
            case 2:
                CreateLantaRiaActivity.toggleOpen((CreateLantaRiaActivity) obj);
                return;
            case 3:
                MomentListActions.onSecondaryActionClick((MomentListActions) obj);
                return;
            case 4:
                // Companion method that receives both the activity and the clicked view.
                LiveMatchActivity.Companion.onOverlayButtonClick((LiveMatchActivity) obj, view);
                return;
            case 5:
                // The view is passed along with the activity to the companion handler.
                GroupChatSettingActivity.Companion.onDisbandOrLeaveClick((GroupChatSettingActivity) obj, view);
                return;
            case 6:
                CallingVideoLayout.handleRemoteClick((CallingVideoLayout) obj);
                return;
            case 7:
                // Pairs with the other IMInputLayout cases in this package, each of which also
                // hands over the clicked view.
                IMInputLayout.onSendClick((IMInputLayout) obj, view);
                return;
            case 8:
                MomentViewHolder.Companion.dispatchClick((MomentViewHolder) obj);
                return;
            case 9:
                PlotActivity.Companion.onMaskConfirmClick((PlotActivity) obj, view);
                return;
            // Every id outside 0 to 9, including negative ids, goes to the session member holder
            // along with the clicked view.
            default:
                IMSessionMemberVH.onMemberClick((IMSessionMemberVH) obj, view);
                return;
        }
    }
}
