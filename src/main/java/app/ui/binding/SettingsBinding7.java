/*
 * Binds an inflated settings section by looking up an animation view, two setting rows and a
 * title, in that order, then wrapping them in a binding that keeps no root reference. A null
 * lookup ends the sequence with a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class SettingsBinding7 {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final SettingItemLayout firstSetting;

  @NonNull
  public final SettingItemLayout secondSetting;

  @NonNull
  public final EmojiTextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private SettingsBinding7(@NonNull LottieAnimationView animationView,
      @NonNull SettingItemLayout firstSetting, @NonNull SettingItemLayout secondSetting,
      @NonNull EmojiTextView titleText) {
    this.animationView = animationView;
    this.firstSetting = firstSetting;
    this.secondSetting = secondSetting;
    this.titleText = titleText;
  }

  @NonNull
  public static SettingsBinding7 bind(@NonNull View view) {
    int id;
    // A break from this labelled block skips the return and falls to the error code, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findView(R.id.animation_view, view);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.first_setting;
      SettingItemLayout firstSetting = (SettingItemLayout) ViewFinder.findView(R.id.first_setting, view);
      if (firstSetting == null) {
        break missingId;
      }

      id = R.id.second_setting;
      SettingItemLayout secondSetting = (SettingItemLayout) ViewFinder.findView(R.id.second_setting, view);
      if (secondSetting == null) {
        break missingId;
      }

      id = R.id.title_text;
      EmojiTextView titleText = (EmojiTextView) ViewFinder.findView(R.id.title_text, view);
      if (titleText == null) {
        break missingId;
      }

      LinearLayout rootView = (LinearLayout) view;
      return new SettingsBinding7(animationView, firstSetting, secondSetting, titleText);
    }
    // For example, a layout lacking second_setting leaves id at R.id.second_setting, and the
    // message ends with that ID's resource name; title_text is then never looked up.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
