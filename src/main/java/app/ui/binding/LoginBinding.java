/*
 * Inflates the login screen and binds four login method panels and three tab labels. inflate
 * checks eight children in a fixed order, the first being a badge image that must exist but is not
 * kept. It throws a NullPointerException naming the first missing id. On success the root is cast
 * to LinearLayout and returned by getRoot. The binding only exposes views and holds no tab
 * selection state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.login.layout.AccountLoginLayout;
import com.veldevio.sirius.ui.login.layout.EmailCodeLoginLayout;
import com.veldevio.sirius.ui.login.layout.GoogleLoginLayout;
import com.veldevio.sirius.ui.login.layout.PhoneSmsLoginLayout;

import views.ViewFinder;

public final class LoginBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountLoginLayout accountLoginLayout;

  @NonNull
  public final EmailCodeLoginLayout emailCodeLoginLayout;

  @NonNull
  public final GoogleLoginLayout googleLoginLayout;

  @NonNull
  public final PhoneSmsLoginLayout phoneSmsLoginLayout;

  @NonNull
  public final EmojiTextView tabOneText;

  @NonNull
  public final EmojiTextView tabTwoText;

  @NonNull
  public final EmojiTextView tabThreeText;

  private LoginBinding(@NonNull LinearLayout rootView,
      @NonNull AccountLoginLayout accountLoginLayout,
      @NonNull EmailCodeLoginLayout emailCodeLoginLayout,
      @NonNull GoogleLoginLayout googleLoginLayout,
      @NonNull PhoneSmsLoginLayout phoneSmsLoginLayout, @NonNull EmojiTextView tabOneText,
      @NonNull EmojiTextView tabTwoText, @NonNull EmojiTextView tabThreeText) {
    this.rootView = rootView;
    this.accountLoginLayout = accountLoginLayout;
    this.emailCodeLoginLayout = emailCodeLoginLayout;
    this.googleLoginLayout = googleLoginLayout;
    this.phoneSmsLoginLayout = phoneSmsLoginLayout;
    this.tabOneText = tabOneText;
    this.tabTwoText = tabTwoText;
    this.tabThreeText = tabThreeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root unattached and without parent-derived LayoutParams, so the
    // caller places getRoot() in its window or container.
    View rootView = inflater.inflate(R.layout.login, null, false);
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // Because the badge is checked first, a layout lacking it fails before any login panel is
      // looked up, and the message names image_badge.
      id = R.id.image_badge;
      AppCompatImageView logoImage = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.account_login_layout;
      AccountLoginLayout accountLoginLayout = (AccountLoginLayout) ViewFinder.findChildView(id, rootView);
      if (accountLoginLayout == null) {
        break missingId;
      }

      id = R.id.email_code_login_layout;
      EmailCodeLoginLayout emailCodeLoginLayout = (EmailCodeLoginLayout) ViewFinder.findChildView(id, rootView);
      if (emailCodeLoginLayout == null) {
        break missingId;
      }

      // googleLoginLayout is found under the linear_layout id; if that id resolves to a view of
      // another type, the cast throws ClassCastException instead of the missing-view error.
      id = R.id.linear_layout;
      GoogleLoginLayout googleLoginLayout = (GoogleLoginLayout) ViewFinder.findChildView(id, rootView);
      if (googleLoginLayout == null) {
        break missingId;
      }

      id = R.id.phone_sms_login_layout;
      PhoneSmsLoginLayout phoneSmsLoginLayout = (PhoneSmsLoginLayout) ViewFinder.findChildView(id, rootView);
      if (phoneSmsLoginLayout == null) {
        break missingId;
      }

      // The three tab labels are looked up last, so a missing tab is only reported when every
      // panel above exists.
      id = R.id.tab_one_text;
      EmojiTextView tabOneText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (tabOneText == null) {
        break missingId;
      }

      id = R.id.tab_two_text;
      EmojiTextView tabTwoText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (tabTwoText == null) {
        break missingId;
      }

      id = R.id.tab_three_text;
      EmojiTextView tabThreeText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (tabThreeText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only on this success path, after all eight checks pass.
      return new LoginBinding((LinearLayout) rootView, accountLoginLayout, emailCodeLoginLayout, googleLoginLayout, phoneSmsLoginLayout, tabOneText, tabTwoText, tabThreeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
