/*
 * Dispatches a click to one of fifteen actions chosen by kind, casting the stored target to the
 * type each needs. Kinds 0 to 13 each have a branch, and every other value reaches the default,
 * which forwards the click to a video player view. Kind 7 opens the app's page in the system
 * settings, but only when the clicked view is third_text_2. Kind 6 closes a recommendation popup
 * and then reports the close.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.message.BaseLocationFragment;
import app.gift.ui2.GiftBlindBoxFragment;
import app.user.holder.ChatWallUserHolder;
import app.ui.dialog.OptionsDialog;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.action.popups.PlotRecommendPopup;
import com.veldevio.sirius.ui.group.PostGroupRecruitActivity;
import com.veldevio.sirius.ui.input.MomentResourceView;
import com.veldevio.sirius.ui.login.LoginActivity;
import com.veldevio.sirius.ui.login.layout.EmailCodeLoginLayout;
import com.veldevio.sirius.ui.solreTix.SolreTixActivity;
import com.veldevio.sirius.ui.redpack.PostRedPackActivity;
import com.veldevio.sirius.ui.setting.SettingActivity;
import com.veldevio.sirius.ui.lantaRia.LantaRiaImportActivity;
import com.zenravan.im.android.ui.fragment.popup.IMSessionChoosePopup;
import com.zenravan.im.preview.player.THKVideoPlayerView;

public final class PageClickRouter implements View.OnClickListener {
    /**
     * Picks the branch in onClick and must agree with the runtime type of target.
     */
    public final int kind;
    /**
     * Receiver of the routed action, kept as Object and cast per branch.
     */
    public final Object target;

    public PageClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PostGroupRecruitActivity.submit((PostGroupRecruitActivity) this.target);
                break;
            case 1:
                SettingActivity.toggleCannotBeChatFlag((SettingActivity) this.target);
                break;
            case 2:
                MomentResourceView.onResourceClick((MomentResourceView) this.target);
                break;
            case 3:
                LoginActivity.onLoginClick((LoginActivity) this.target);
                break;
            case 4:
                EmailCodeLoginLayout.sendEmailCode((EmailCodeLoginLayout) this.target);
                break;
            case 5:
                LantaRiaImportActivity.submitImport((LantaRiaImportActivity) this.target);
                break;
            case 6:
                PlotRecommendPopup popup = (PlotRecommendPopup) this.target;
                popup.dismiss();
                // The close is reported with true only after dismiss has been called.
                popup.notifyClosed(true);
                break;
            case 7:
                Fragment fragment = (BaseLocationFragment) this.target;
                // Any other view clicked under this kind does nothing.
                if (view.getId() == R.id.third_text_2) {
                    // Open this app's page in the system settings
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // APPLICATION_DETAILS_SETTINGS needs a package: URI naming the app, built here
                    // from the application context. requireContext throws IllegalStateException if
                    // the fragment is no longer attached when the click arrives.
                    intent.setData(Uri.fromParts("package",
                            fragment.requireContext().getApplicationContext().getPackageName(), null));
                    fragment.startActivity(intent);
                }
                break;
            case 8:
                ((IMSessionChoosePopup) this.target).dismiss();
                break;
            case 9:
                ((OptionsDialog) this.target).onSecondaryClick(view);
                break;
            case 10:
                SolreTixActivity.onViewClick((SolreTixActivity) this.target, view);
                break;
            case 11:
                ChatWallUserHolder.onAvatarClick((ChatWallUserHolder) this.target);
                break;
            case 12:
                ((GiftBlindBoxFragment) this.target).showMessageRes(R.string.choose_gift_receiver);
                break;
            case 13:
                PostRedPackActivity.sendRedPack((PostRedPackActivity) this.target);
                break;
            // Any kind outside 0 to 13 reaches here and passes the clicked view on to the player.
            default:
                THKVideoPlayerView.onPlayerClick((THKVideoPlayerView) this.target, view);
                break;
        }
    }
}
