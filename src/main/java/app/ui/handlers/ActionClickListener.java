/*
 * One click listener class serves ten unrelated owners: the actionId picks which owner method
 * runs, and the stored target is cast to that owner's type on each click. Some branches pass the
 * clicked View along, while the rest ignore it. Because the target is held in a final field, the
 * owner stays reachable for as long as the view keeps this listener.
 */
package app.ui.handlers;

import android.view.View;

import app.gift.ui2.GiftMemberFragment;
import app.group.SessionMemberHolder;
import app.lantaria.LantaRiaFragment;
import com.veldevio.sirius.ui.call.LiveCallActivity;
import com.veldevio.sirius.ui.match.layout.LiveMatchCallingLayout;
import com.veldevio.sirius.ui.message.group.layout.SessionSettingLayout;
import com.veldevio.sirius.ui.message.plot.PlotMessageActivity;
import com.veldevio.sirius.ui.message.plot.layout.AIRoleSelectLayout;
import com.veldevio.sirius.ui.setting.SettingActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 through 8 are explicit; 9 and every other unlisted value end up calling sendGift.
        switch (this.actionId) {
            case 0:
                GroupProfileFragment.previewAvatar((GroupProfileFragment) this.target);
                return;
            case 1:
                ((SessionMemberHolder) this.target).onUserClick();
                return;
            case 2:
                // The clicked view is forwarded here and in cases 6 and 7; the other branches act
                // on the target alone.
                SettingActivity.onClearCacheClicked((SettingActivity) this.target, view);
                return;
            case 3:
                LantaRiaFragment.openOwnerProfile((LantaRiaFragment) this.target);
                return;
            case 4:
                LiveMatchCallingLayout.showHangupDialog((LiveMatchCallingLayout) this.target);
                return;
            case 5:
                SessionSettingLayout.onSettingClick((SessionSettingLayout) this.target);
                return;
            case 6:
                PlotMessageActivity.onActionClick((PlotMessageActivity) this.target, view);
                return;
            case 7:
                ((AIRoleSelectLayout) this.target).onSelectAllClick(view);
                return;
            case 8:
                LiveCallActivity.hideBackground((LiveCallActivity) this.target);
                return;
            default:
                ((GiftMemberFragment) this.target).sendGift();
                return;
        }
    }
}
