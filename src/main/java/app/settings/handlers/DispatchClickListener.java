/*
 * Routes a click to one of sixteen handlers across help, login, moment, call, chat input, comment,
 * dialog, tag, post and gift screens. The id fixed at construction selects a case, which casts the
 * stored target to that case's class and invokes it. Cases 9 and 11 also pass the clicked view.
 * Any id above 14, or any negative id, falls to the gift fragment's sendGift.
 */
package app.settings.handlers;

import android.view.View;

import com.veldevio.sirius.ui.action.popups.PlotRecommendPopup;
import com.veldevio.sirius.ui.call.layout.CallingLayout;
import com.veldevio.sirius.ui.component.layout.TagSelectLayout;
import com.veldevio.sirius.ui.input.MomentResourceView;
import com.veldevio.sirius.ui.login.LoginCodeInputActivity;
import com.veldevio.sirius.ui.login.layout.GoogleLoginLayout;
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity;
import com.veldevio.sirius.ui.moment.layout.MomentLockLayout;
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity;
import com.veldevio.sirius.ui.setting.HelpActivity;
import com.veldevio.sirius.ui.lantaRia.LantaRiaImportActivity;
import com.veldevio.sirius.ui.user.layout.UserExtraInfoLayout;
import com.zenravan.im.android.core.IMFileFormat;
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout;
import app.ui.dialog.OptionsDialog;
import app.gift.ui2.GiftBlindBoxFragment;
import comment.cell.CommentViewHolder;

// Click listener shared by several screens; actionId selects the handler for the target.
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick and must match the runtime class of target.
     */
    public final int actionId;
    /**
     * Typed as Object. Its class is checked only by the cast in the selected case, so a mismatched
     * id throws ClassCastException when the view is clicked.
     */
    public final Object target;

    public DispatchClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                ((HelpActivity) obj).submitFeedback();
                return;
            case 1:
                MomentResourceView.onResourceClick((MomentResourceView) obj);
                return;
            case 2:
                LoginCodeInputActivity.onActionClick((LoginCodeInputActivity) obj);
                return;
            case 3:
                GoogleLoginLayout.loginWithGoogle((GoogleLoginLayout) obj);
                return;
            case 4:
                LantaRiaImportActivity activity = (LantaRiaImportActivity) obj;
                // Asks for media permissions for images only, passed as a one-element list holding
                // IMFileFormat.Image.
                activity.requestMediaPermissions(kotlin.collections.CollectionsKt.listOf(IMFileFormat.Image));
                return;
            case 5:
                ((ContactMessageActivity) obj).openChatSettings();
                return;
            case 6:
                PlotRecommendPopup.openPlotActivity((PlotRecommendPopup) obj);
                return;
            case 7:
                UserExtraInfoLayout.onWealthClick((UserExtraInfoLayout) obj);
                return;
            case 8:
                CallingLayout.toggleMute((CallingLayout) obj);
                return;
            case 9:
                // The clicked view goes to the input layout together with the layout itself.
                IMInputLayout.onEmojiButtonClick((IMInputLayout) obj, view);
                return;
            case 10:
                // Reached through the companion object, which receives the holder as its argument.
                CommentViewHolder.Companion.onLikeClick((CommentViewHolder) obj);
                return;
            case 11:
                ((OptionsDialog) obj).onPrimaryClick(view);
                return;
            case 12:
                MomentLockLayout layout = (MomentLockLayout) obj;
                // Clearing the gift with null is the whole action, and no other method on the
                // layout is called.
                layout.setGift(null);
                return;
            case 13:
                TagSelectLayout.onTagClick((TagSelectLayout) obj);
                return;
            case 14:
                PostSolreTixActivity.onPostClick((PostSolreTixActivity) obj);
                return;
            // Catches ids 15 and up and all negative ids. A wrong id therefore reaches sendGift or
            // fails at the cast instead of doing nothing.
            default:
                ((GiftBlindBoxFragment) obj).sendGift();
                return;
        }
    }
}
