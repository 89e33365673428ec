/*
 * Wraps an inflated settings panel and exposes two SettingItemLayout rows and five
 * SettingSwitchLayout rows as final fields. bind looks the seven children up in a fixed order and
 * stops at the first null result with a NullPointerException naming that ID. It then requires the
 * root to be a LinearLayout. The root view itself is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;
import com.veldevio.sirius.ui.component.widget.SettingSwitchLayout;

import views.ViewFinder;

public final class SettingsPanelBinding {
  @NonNull
  public final SettingItemLayout itemGeneral;

  @NonNull
  public final SettingSwitchLayout switchNotify;

  @NonNull
  public final SettingSwitchLayout switchSound;

  @NonNull
  public final SettingSwitchLayout switchVibrate;

  @NonNull
  public final SettingItemLayout itemPrivacy;

  @NonNull
  public final SettingSwitchLayout switchPush;

  /**
   * Bound from R.id.header_layout, not an ID matching this field's name; the cast requires that
   * view to be a SettingSwitchLayout.
   */
  @NonNull
  public final SettingSwitchLayout switchRecommend;

  /**
   * Private; bind is the only caller, passing views in the same order the fields are declared.
   */
  private SettingsPanelBinding(@NonNull SettingItemLayout itemGeneral,
      @NonNull SettingSwitchLayout switchNotify, @NonNull SettingSwitchLayout switchSound,
      @NonNull SettingSwitchLayout switchVibrate, @NonNull SettingItemLayout itemPrivacy,
      @NonNull SettingSwitchLayout switchPush, @NonNull SettingSwitchLayout switchRecommend) {
    this.itemGeneral = itemGeneral;
    this.switchNotify = switchNotify;
    this.switchSound = switchSound;
    this.switchVibrate = switchVibrate;
    this.itemPrivacy = itemPrivacy;
    this.switchPush = switchPush;
    this.switchRecommend = switchRecommend;
  }

  /**
   * Never returns null. A view present under an ID but of another class throws ClassCastException
   * rather than the missing-view error. The lookup order decides which ID is named when several
   * are absent: with both switch_sound and item_privacy gone, only switch_sound appears.
   */
  @NonNull
  public static SettingsPanelBinding bind(@NonNull View view) {
    // Tracks the ID currently being looked up, so the error message names the exact failing view.
    int id;
    missingId:
    {
      id = R.id.item_general;
      SettingItemLayout itemGeneral = (SettingItemLayout) ViewFinder.findView(id, view);
      if (itemGeneral == null) {
        break missingId;
      }

      id = R.id.switch_notify;
      SettingSwitchLayout switchNotify = (SettingSwitchLayout) ViewFinder.findView(id, view);
      if (switchNotify == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      SettingSwitchLayout switchSound = (SettingSwitchLayout) ViewFinder.findView(id, view);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switch_vibrate;
      SettingSwitchLayout switchVibrate = (SettingSwitchLayout) ViewFinder.findView(id, view);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      SettingItemLayout itemPrivacy = (SettingItemLayout) ViewFinder.findView(id, view);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.switch_push;
      SettingSwitchLayout switchPush = (SettingSwitchLayout) ViewFinder.findView(id, view);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.header_layout;
      SettingSwitchLayout switchRecommend = (SettingSwitchLayout) ViewFinder.findView(id, view);
      if (switchRecommend == null) {
        break missingId;
      }

      // The root view must be a LinearLayout; it is not kept.
      LinearLayout rootLayout = (LinearLayout) view;
      return new SettingsPanelBinding(itemGeneral, switchNotify, switchSound,
          switchVibrate, itemPrivacy, switchPush, switchRecommend);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
