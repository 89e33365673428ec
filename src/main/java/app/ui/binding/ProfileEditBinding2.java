/*
 * Inflates the profile editing screen and binds twenty of its children in one pass. inflate
 * creates the view tree, then looks up each child by ID in a fixed order, with the local id
 * tracking the current lookup so the first missing view is named in the exception. The footer is
 * not stored as a view: it is passed to ToolbarBinding.bind, and the nested binding returned
 * becomes the footer field. On success the root is cast to RelativeLayout and everything is handed
 * to the private constructor, which just stores it for callers to read through the public fields
 * and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.AvatarInputLayout;
import com.veldevio.sirius.ui.component.layout.InfoInputLayout;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;
import com.veldevio.sirius.ui.component.widget.SettingSwitchLayout;

import views.ViewFinder;

public final class ProfileEditBinding2 {
  /**
   * Root of the inflated profile_edit tree, reached only through getRoot. The caller must place it
   * in a window or parent, since inflate attaches it nowhere.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final SettingSwitchLayout notifySwitch;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AvatarInputLayout avatarInput;

  @NonNull
  public final SettingItemLayout nicknameItem;

  @NonNull
  public final InfoInputLayout nameInput;

  @NonNull
  public final InfoInputLayout phoneInput;

  @NonNull
  public final SettingItemLayout genderItem;

  @NonNull
  public final InfoInputLayout birthInput;

  @NonNull
  public final InfoInputLayout addressInput;

  @NonNull
  public final InfoInputLayout cityInput;

  @NonNull
  public final SettingSwitchLayout privacySwitch;

  @NonNull
  public final SettingItemLayout languageItem;

  @NonNull
  public final InfoInputLayout zipInput;

  @NonNull
  public final InfoInputLayout remarkInput;

  @NonNull
  public final InfoInputLayout extraInput;

  /**
   * Holds the binding produced from the footer view rather than the view itself.
   */
  @NonNull
  public final ToolbarBinding footer;

  @NonNull
  public final EmojiTextView hint;

  /**
   * Plain View type, so whatever view class carries the divider ID passes the lookup.
   */
  @NonNull
  public final View divider;

  private ProfileEditBinding2(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView backButton, @NonNull RelativeLayout header,
      @NonNull SettingSwitchLayout notifySwitch, @NonNull ScrollView scrollView,
      @NonNull AvatarInputLayout avatarInput, @NonNull SettingItemLayout nicknameItem,
      @NonNull InfoInputLayout nameInput, @NonNull InfoInputLayout phoneInput,
      @NonNull SettingItemLayout genderItem, @NonNull InfoInputLayout birthInput,
      @NonNull InfoInputLayout addressInput, @NonNull InfoInputLayout cityInput,
      @NonNull SettingSwitchLayout privacySwitch, @NonNull SettingItemLayout languageItem,
      @NonNull InfoInputLayout zipInput, @NonNull InfoInputLayout remarkInput,
      @NonNull InfoInputLayout extraInput, @NonNull ToolbarBinding footer,
      @NonNull EmojiTextView hint, @NonNull View divider) {
    this.root = root;
    this.backButton = backButton;
    this.header = header;
    this.notifySwitch = notifySwitch;
    this.scrollView = scrollView;
    this.avatarInput = avatarInput;
    this.nicknameItem = nicknameItem;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.genderItem = genderItem;
    this.birthInput = birthInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.privacySwitch = privacySwitch;
    this.languageItem = languageItem;
    this.zipInput = zipInput;
    this.remarkInput = remarkInput;
    this.extraInput = extraInput;
    this.footer = footer;
    this.hint = hint;
    this.divider = divider;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Takes no parent argument; the layout is always inflated detached, and the method either
   * returns a complete binding or throws.
   */
  @NonNull
  public static ProfileEditBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false there is no ViewGroup to build layout params from,
    // so the root's own layout attributes are not applied until a caller adds it to a container.
    View rootView = inflater.inflate(R.layout.profile_edit, null, false);
    // Set right before each lookup. For example, if scroll_view is absent, the checks for
    // back_button, header and notify_switch have passed and id equals R.id.scroll_view at the
    // throw.
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton =
          (AppCompatImageView) ViewFinder.findChildViewById(R.id.back_button, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewFinder.findChildViewById(R.id.header, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.notify_switch;
      SettingSwitchLayout notifySwitch =
          (SettingSwitchLayout) ViewFinder.findChildViewById(R.id.notify_switch, rootView);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.avatar_input;
      AvatarInputLayout avatarInput =
          (AvatarInputLayout) ViewFinder.findChildViewById(R.id.avatar_input, rootView);
      if (avatarInput == null) {
        break missingId;
      }

      id = R.id.nickname_item;
      SettingItemLayout nicknameItem =
          (SettingItemLayout) ViewFinder.findChildViewById(R.id.nickname_item, rootView);
      if (nicknameItem == null) {
        break missingId;
      }

      id = R.id.name_input;
      InfoInputLayout nameInput =
          (InfoInputLayout) ViewFinder.findChildViewById(R.id.name_input, rootView);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      InfoInputLayout phoneInput =
          (InfoInputLayout) ViewFinder.findChildViewById(R.id.phone_input, rootView);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.gender_item;
      SettingItemLayout genderItem =
          (SettingItemLayout) ViewFinder.findChildViewById(R.id.gender_item, rootView);
      if (genderItem == null) {
        break missingId;
      }

      id = R.id.birth_input;
      InfoInputLayout birthInput =
          (InfoInputLayout) ViewFinder.findChildViewById(R.id.birth_input, rootView);
      if (birthInput == null) {
        break missingId;
      }

      id = R.id.address_input;
      InfoInputLayout addressInput =
          (InfoInputLayout) ViewFinder.findChildViewById(R.id.address_input, rootView);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.city_input;
      InfoInputLayout cityInput =
          (InfoInputLayout) ViewFinder.findChildViewById(R.id.city_input, rootView);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.privacy_switch;
      SettingSwitchLayout privacySwitch =
          (SettingSwitchLayout) ViewFinder.findChildViewById(R.id.privacy_switch, rootView);
      if (privacySwitch == null) {
        break missingId;
      }

      id = R.id.language_item;
      SettingItemLayout languageItem =
          (SettingItemLayout) ViewFinder.findChildViewById(R.id.language_item, rootView);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.zip_input;
      InfoInputLayout zipInput =
          (InfoInputLayout) ViewFinder.findChildViewById(R.id.zip_input, rootView);
      if (zipInput == null) {
        break missingId;
      }

      id = R.id.remark_input;
      InfoInputLayout remarkInput =
          (InfoInputLayout) ViewFinder.findChildViewById(R.id.remark_input, rootView);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.extra_input;
      InfoInputLayout extraInput =
          (InfoInputLayout) ViewFinder.findChildViewById(R.id.extra_input, rootView);
      if (extraInput == null) {
        break missingId;
      }

      id = R.id.footer;
      // Fetched as a plain View because it is only handed to ToolbarBinding in the next step.
      View footer = ViewFinder.findChildViewById(R.id.footer, rootView);
      if (footer == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind never receives null. It also
      // runs before hint and divider are checked, so any failure it raises surfaces before those
      // two lookups happen.
      ToolbarBinding footerBinding = ToolbarBinding.bind(footer);

      id = R.id.hint;
      EmojiTextView hint = (EmojiTextView) ViewFinder.findChildViewById(R.id.hint, rootView);
      if (hint == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewFinder.findChildViewById(R.id.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded; the RelativeLayout cast is the last point
      // that can still fail.
      return new ProfileEditBinding2((RelativeLayout) rootView, backButton, header, notifySwitch,
          scrollView, avatarInput, nicknameItem, nameInput, phoneInput, genderItem, birthInput,
          addressInput, cityInput, privacySwitch, languageItem, zipInput, remarkInput, extraInput,
          footerBinding, hint, divider);
    }
    // Uses the root's Resources to turn the failing ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
