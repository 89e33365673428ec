/*
 * Dispatches a click to one of fourteen handlers, chosen by the id given at construction and run
 * on the stored target after a cast. Most cases make a single static or instance call. Case 3
 * instead reads an optional action from a DropMenuModel, and case 8 passes the clicked view to the
 * input layout. Handlers span notification settings, sharing, menus, group chat, auctions,
 * comments, the update dialog and SolreTix screens.
 */
package app.settings.handlers;

import android.view.View;

import com.veldevio.sirius.ui.auction.layout.AuctionPostLayout;
import com.veldevio.sirius.ui.main.MainActivity;
import com.veldevio.sirius.ui.message.group.GroupChatSettingActivity;
import com.veldevio.sirius.ui.message.group.layout.GroupMemberView;
import com.veldevio.sirius.ui.solreTix.SolreTixActivity;
import com.veldevio.sirius.ui.solreTix.layout.SolreTixLayout;
import com.veldevio.sirius.ui.setting.MessageNotifyActivity;
import com.veldevio.sirius.ui.user.layout.UserInfoPreviewLayout;
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout;
import app.share.ShareBottomSheet;
import click.DropMenuModel;
import comment.cell.SubCommentViewHolder;
import app.ui.dialog.UpdateDialog;
import app.plot.template.SolreTixViewHolder;

// Click listener shared by several screens; actionId selects the handler for the target.
public final class NotifyClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so a listener always runs the same case.
     */
    public final int actionId;
    /**
     * Object-typed, so only the cast in the selected case checks that it is the right kind of
     * target.
     */
    public final Object target;

    public NotifyClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // target's class must match actionId or the cast fails at click time. Any id outside 0 to
        // 12 goes to SolreTixViewHolder.handleJoinClick.
        switch (this.actionId) {
            case 0:
                MessageNotifyActivity.updateRecruitNotify((MessageNotifyActivity) obj);
                return;
            case 1:
                ShareBottomSheet.copyText((ShareBottomSheet) obj);
                return;
            case 2:
                MainActivity.showMoreMenu((MainActivity) obj);
                return;
            case 3:
                DropMenuModel model = (DropMenuModel) obj;
                // The model's action may be absent. A null action makes the click a no-op, while a
                // present one is invoked directly with no further checks.
                kotlin.jvm.functions.Function0<kotlin.Unit> action = model.getAction();
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 4:
                // Reached through the companion object, which takes the activity as its argument.
                GroupChatSettingActivity.Companion.confirmLeaveOrDisband((GroupChatSettingActivity) obj);
                return;
            case 5:
                GroupMemberView.loadSession((GroupMemberView) obj);
                return;
            case 6:
                ((UserInfoPreviewLayout) obj).loadInfoCard((UserInfoPreviewLayout) obj);
                return;
            case 7:
                // Paired with SettingsClickListener case 8, which decrements the same layout.
                AuctionPostLayout.Companion.increment((AuctionPostLayout) obj);
                return;
            case 8:
                // The clicked view is handed to the input layout together with the layout.
                IMInputLayout.onMoreClick((IMInputLayout) obj, view);
                return;
            case 9:
                // Goes through the companion object with the holder as its argument.
                SubCommentViewHolder.Companion.onLikeClick((SubCommentViewHolder) obj);
                return;
            case 10:
                ((UpdateDialog) obj).onConfirmDownload();
                return;
            case 11:
                SolreTixActivity.onActionClick((SolreTixActivity) obj);
                return;
            case 12:
                SolreTixLayout.notifyOwnerClick((SolreTixLayout) obj);
                return;
            default:
                SolreTixViewHolder.handleJoinClick((SolreTixViewHolder) obj);
                return;
        }
    }
}
