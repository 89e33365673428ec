/*
 * Dispatches a click to one of many actions chosen by kind, casting the stored target to the type
 * each action needs. Kinds 0 to 12, 14 and 15 have their own branch. Kind 13 and every unlisted
 * value fall to the default, which finishes a SearchActivity. Kind 7 is itself a second router
 * that switches on the clicked view's id to open a coin sheet, a VIP sheet or the gift hall.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.group.GroupMemberApplyHolder;
import app.gift.ui2.GiftMemberFragment;
import app.menu.view.CommentViewHolder;
import app.plot.ui.PlotDetailFragment;
import app.lantaria.LantaRiaCategoryFragment;
import app.forwarding.CoinDialogFragment;
import app.forwarding.VipDialogFragment;
import mediapreview.LivePhotoViewHolder;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.veldevio.sirius.ui.base.SheetContainerFragment;
import com.veldevio.sirius.ui.component.widget.TranslateView;
import com.veldevio.sirius.ui.group.CreateGroupNoticeActivity;
import com.veldevio.sirius.ui.match.layout.LiveMatchCallingLayout;
import com.veldevio.sirius.ui.message.group.layout.SessionSettingLayout;
import com.veldevio.sirius.ui.message.plot.PlotMessageActivity;
import com.veldevio.sirius.ui.message.plot.layout.AIRoleSelectLayout;
import com.veldevio.sirius.ui.plot.popup.PlotRoleRecruitPopup;
import com.veldevio.sirius.ui.search.SearchActivity;
import com.veldevio.sirius.ui.setting.LanguageSetActivity;
import com.veldevio.sirius.ui.setting.SettingActivity;
import com.veldevio.sirius.ui.skuPay.GiftHallActivity;
import com.zenravan.im.android.core.base.utils.AppUtils;

public final class MenuClickRouter implements View.OnClickListener {
    /**
     * Picks the branch in onClick and must agree with the runtime type of target.
     */
    public final int kind;
    /**
     * Receiver of the routed action, kept as Object and cast per branch.
     */
    public final Object target;

    public MenuClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CreateGroupNoticeActivity) this.target).submitNotice();
                break;
            case 1:
                ((GroupMemberApplyHolder) this.target).openUser();
                break;
            case 2:
                // The SettingActivity serves as the Context for an explicit intent to
                // LanguageSetActivity.
                Context context = (SettingActivity) this.target;
                context.startActivity(new Intent(context, LanguageSetActivity.class));
                break;
            case 3:
                ((LantaRiaCategoryFragment) this.target).confirmSelection();
                break;
            case 4:
                LiveMatchCallingLayout.showHangupDialog((LiveMatchCallingLayout) this.target);
                break;
            case 5:
                SessionSettingLayout.onSettingClick((SessionSettingLayout) this.target);
                break;
            case 6:
                // Kinds 6, 8 and 10 pass the clicked view on to the target; the other single-call
                // branches ignore it.
                PlotMessageActivity.onViewClick((PlotMessageActivity) this.target, view);
                break;
            case 7:
                BaseActivity baseActivity = (BaseActivity) this.target;
                // Here the target only needs to be a BaseActivity; a view id other than the three
                // below does nothing.
                switch (view.getId()) {
                    case R.id.emoji_text_view_2:
                        // Both sheets go through the same launcher with dp2px(450f) and a null
                        // last argument, each under its own tag, "CoinDialog" or "VipDialog".
                        SheetContainerFragment.Launcher.INSTANCE.show(baseActivity, CoinDialogFragment.class, "CoinDialog", AppUtils.dp2px(450.0f), null);
                        break;
                    case R.id.emoji_text_view2_3:
                        SheetContainerFragment.Launcher.INSTANCE.show(baseActivity, VipDialogFragment.class, "VipDialog", AppUtils.dp2px(450.0f), null);
                        break;
                    case R.id.emoji_text_view3:
                        baseActivity.startActivity(new Intent(baseActivity, GiftHallActivity.class));
                        break;
                }
                break;
            case 8:
                ((AIRoleSelectLayout) this.target).onRoleItemClick(view);
                break;
            case 9:
                CommentViewHolder.dispatchMoreMenu((CommentViewHolder) this.target);
                break;
            case 10:
                ((PlotDetailFragment) this.target).onBottomButtonClick(view);
                break;
            case 11:
                TranslateView.translate((TranslateView) this.target);
                break;
            case 12:
                PlotRoleRecruitPopup popup = (PlotRoleRecruitPopup) this.target;
                // Only dismisses the popup; nothing else is reported.
                popup.dismiss();
                break;
            case 14:
                ((GiftMemberFragment) this.target).showMessageRes(R.string.choose_gift_receiver);
                break;
            case 15:
                ((LivePhotoViewHolder) this.target).startLivePhoto();
                break;
            // Reached by kind 13 and every value not listed, so those kinds need a SearchActivity
            // target.
            default:
                ((SearchActivity) this.target).finish();
                break;
        }
    }
}
