/*
 * Binds an already-inflated phone login screen: a country code picker, a phone number input, an
 * agreement section, two sub-layouts, two text views and a divider. bind resolves nine IDs in
 * order, one of them only to require that it exists, and returns a binding holding eight views.
 * The LinearLayout root is checked by cast but not kept, so this binding has no getRoot. Any
 * missing ID stops the lookups at that point and is reported through NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;

import com.hbb20.CountryCodePicker;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.login.layout.AgreementLayout;

import views.ViewFinder;

public final class PhoneLoginBinding {
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EmojiEditText phoneInput;

  @NonNull
  public final AgreementLayout agreementLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final EmojiTextView firstText;

  @NonNull
  public final EmojiTextView secondText;

  @NonNull
  public final View divider;

  /**
   * The private constructor stores each argument as given, so bind is the only place an instance
   * is built, and it always passes views that were all found.
   */
  private PhoneLoginBinding(@NonNull CountryCodePicker countryCodePicker,
      @NonNull EmojiEditText phoneInput, @NonNull AgreementLayout agreementLayout,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull EmojiTextView firstText, @NonNull EmojiTextView secondText, @NonNull View divider) {
    this.countryCodePicker = countryCodePicker;
    this.phoneInput = phoneInput;
    this.agreementLayout = agreementLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
  }

  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewFinder.findChildViewById(id, rootView);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EmojiEditText phoneInput = ViewFinder.findChildViewById(id, rootView);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      AgreementLayout agreementLayout = ViewFinder.findChildViewById(id, rootView);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.first_layout_2;
      LinearLayout firstLayout = ViewFinder.findChildViewById(id, rootView);
      if (firstLayout == null) {
        break missingId;
      }

      // secondLayout comes from R.id.phone_sms_login_layout while firstLayout comes from
      // first_layout_2. Renaming either layout ID in XML means updating the matching lookup here.
      id = R.id.phone_sms_login_layout;
      LinearLayout secondLayout = ViewFinder.findChildViewById(id, rootView);
      if (secondLayout == null) {
        break missingId;
      }

      // only required to be present, not kept
      id = R.id.text_view_2;
      TextView secondTextTitle = ViewFinder.findChildViewById(id, rootView);
      if (secondTextTitle == null) {
        break missingId;
      }

      id = R.id.emoji_text_view;
      EmojiTextView firstText = ViewFinder.findChildViewById(id, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.emoji_text_view2;
      EmojiTextView secondText = ViewFinder.findChildViewById(id, rootView);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.divider_middle;
      // The divider is typed as plain View, so any view class under this ID passes; it is stored
      // in the divider field.
      View dividerMiddle = ViewFinder.findChildViewById(id, rootView);
      if (dividerMiddle == null) {
        break missingId;
      }

      // This runs only after all nine lookups succeed. A root that is not a LinearLayout then
      // throws ClassCastException instead of the missing-view error.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      return new PhoneLoginBinding(countryCodePicker, phoneInput, agreementLayout, firstLayout,
          secondLayout, firstText, secondText, dividerMiddle);
    }
    // The message shows the resource name rather than the number. For example, a view that is
    // missing at R.id.phone_input is reported by its resolved name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
