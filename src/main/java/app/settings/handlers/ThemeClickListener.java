/*
 * Routes a click to one of eleven handlers for settings, location search, live match, profile
 * editing, session settings, the auction hall, calls, comments, moment detail and image
 * attachments. Each case casts the stored target to its class and makes a single call, and none
 * passes the clicked view on. Case 6 calls a static camera switch, so there the target is only
 * cast and checked for null.
 */
package app.settings.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veldevio.sirius.ui.auction.AuctionHallActivity;
import com.veldevio.sirius.ui.call.layout.BaseCallLayout;
import com.veldevio.sirius.ui.call.layout.RequestCallLayout;
import com.veldevio.sirius.ui.comment.layout.CommentResourceView;
import com.veldevio.sirius.ui.component.widget.AttachImageLayout;
import com.veldevio.sirius.ui.match.layout.LiveMatchCallingLayout;
import com.veldevio.sirius.ui.message.group.layout.SessionSettingLayout;
import com.veldevio.sirius.ui.setting.SettingActivity;
import com.veldevio.sirius.ui.setting.ThemeSetActivity;
import com.veldevio.sirius.ui.user.UserInfoEditActivity;
import app.location.LocationSearchFragment;
import app.moment.MomentDetailFragment;
import app.menu.view.ExpandCommentViewHolder;

// Click listener shared by several screens; actionId selects the handler for the target.
public final class ThemeClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick and must match the class of target.
     */
    public final int actionId;
    /**
     * Must be an instance of the class that the selected case casts to, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public ThemeClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                // The settings activity serves as the Context that both builds the Intent and
                // starts the theme screen.
                Context context = (SettingActivity) obj;
                context.startActivity(new Intent(context, ThemeSetActivity.class));
                return;
            case 1:
                ((LocationSearchFragment) obj).dismissSheet();
                return;
            case 2:
                // Reached through the companion object, which takes the layout as its argument.
                LiveMatchCallingLayout.Companion.toggleMic((LiveMatchCallingLayout) obj);
                return;
            case 3:
                ((UserInfoEditActivity) obj).pickBackground();
                return;
            case 4:
                SessionSettingLayout.onActionClick((SessionSettingLayout) obj);
                return;
            case 5:
                AuctionHallActivity.Companion.showDropMenu((AuctionHallActivity) obj);
                return;
            case 6:
                RequestCallLayout layout = (RequestCallLayout) obj;
                // getClass throws NullPointerException on a null target, so a missing layout fails
                // here before the camera switch runs.
                layout.getClass();
                // Static call with no arguments, so the switch does not depend on which layout
                // instance was clicked.
                BaseCallLayout.switchCamera();
                return;
            case 7:
                CommentResourceView.Companion.deleteResource((CommentResourceView) obj);
                return;
            case 8:
                MomentDetailFragment.onLikeClicked((MomentDetailFragment) obj);
                return;
            case 9:
                ExpandCommentViewHolder.Companion.dispatchExpand((ExpandCommentViewHolder) obj);
                return;
            // Any id outside 0 to 9, including negative ids, goes to the attach image layout.
            default:
                AttachImageLayout.onImageClick((AttachImageLayout) obj);
                return;
        }
    }
}
