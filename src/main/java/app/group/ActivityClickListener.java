/*
 * Routes one View click to one of thirteen handlers, chosen by an integer id and a target object
 * that are both fixed when the listener is built. onClick reads the target once, casts it to the
 * class that matches the id, and calls that class's handler. Cases 7, 9 and 11 also use the
 * clicked view: case 7 checks its id, and cases 9 and 11 pass it on. Both fields are final, so a
 * listener's pairing never changes and listeners share no state.
 */
package app.group;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.veldevio.sirius.ui.base.SheetContainerFragment;
import com.veldevio.sirius.ui.match.layout.LiveMatchCallingLayout;
import com.veldevio.sirius.ui.message.group.GroupMessageActivity;
import com.veldevio.sirius.ui.message.group.layout.SessionSettingLayout;
import com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiCategoriesActivity;
import com.veldevio.sirius.ui.plot.popup.PlotRoleRecruitPopup;
import com.veldevio.sirius.ui.setting.SettingActivity;
import com.veldevio.sirius.ui.skuPay.GiftHallActivity;
import com.veldevio.sirius.ui.user.UserInfoEditActivity;
import com.zenravan.im.android.core.base.utils.AppUtils;
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH;
import app.chat.search.MessageSearchFragment;
import app.menu.view.CommentViewHolder;
import app.plot.ui.PlotDetailFragment;
import app.sheet.TextInputFragment;
import app.forwarding.CoinDialogFragment;

// Click listener shared by several screens; actionId selects the handler for the target.
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick, so it must agree with the runtime class of target.
     */
    public final int actionId;
    /**
     * Typed as Object, so its class is checked only by the cast in the selected case, at click
     * time.
     */
    public final Object target;

    public ActivityClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target is cast to the class that actionId selects, and a mismatch throws
        // ClassCastException only when the view is clicked. Ids outside 0 to 12 are refused.
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                GroupMemberApplyHolder.reject((GroupMemberApplyHolder) obj);
                return;
            case 1:
                // Cast to SettingActivity, then used as a plain Context both to build the Intent
                // and to start the emoji categories screen.
                Context context = (SettingActivity) obj;
                context.startActivity(new Intent(context, ImageEmojiCategoriesActivity.class));
                return;
            case 2:
                LiveMatchCallingLayout.toggleCamera((LiveMatchCallingLayout) obj);
                return;
            case 3:
                TextInputFragment.submitAndDismiss((TextInputFragment) obj);
                return;
            case 4:
                ((UserInfoEditActivity) obj).saveUserInfo();
                return;
            case 5:
                // Only GroupMessageActivity passes this cast, although only BaseActivity behaviour
                // is used afterwards.
                BaseActivity activity = (GroupMessageActivity) obj;
                activity.finish();
                return;
            case 6:
                SessionSettingLayout.onOptionClick((SessionSettingLayout) obj);
                return;
            case 7:
                // Here one target serves two views. The clicked view's id picks the branch, and a
                // view with any other id makes the click do nothing.
                BaseActivity baseActivity = (BaseActivity) obj;
                if (view.getId() == R.id.emoji_text_view_2) {
                    // Shows CoinDialogFragment in a sheet container tagged "CoinDialog", passing
                    // AppUtils.dp2px(450) as a size argument and null as the last argument.
                    SheetContainerFragment.Launcher.INSTANCE.show(baseActivity, CoinDialogFragment.class, "CoinDialog", AppUtils.dp2px(450.0f), null);
                } else if (view.getId() == R.id.emoji_text_view2_3) {
                    baseActivity.startActivity(new Intent(baseActivity, GiftHallActivity.class));
                }
                return;
            case 8:
                ((MessageSearchFragment) obj).requireActivity().finish();
                return;
            case 9:
                // The clicked view is passed along with the holder, as it is in case 11.
                IMBaseMsgVH.onMsgClick((IMBaseMsgVH) obj, view);
                return;
            case 10:
                CommentViewHolder.dispatchLike((CommentViewHolder) obj);
                return;
            case 11:
                ((PlotDetailFragment) obj).onActionButtonClick(view);
                return;
            case 12:
                PlotRoleRecruitPopup.loadPlot((PlotRoleRecruitPopup) obj);
                return;
            default:
                // No screen builds this listener with another id (its session-view target is gone).
                throw new IllegalArgumentException("unknown action " + this.actionId);
        }
    }
}
