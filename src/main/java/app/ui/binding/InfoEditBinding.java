/*
 * Inflates the info edit screen and gathers its inputs, settings row, scroll container, notice
 * text and the included toolbar into one object. inflate builds the view tree, then checks the
 * required ids in order inside a labeled block. The first null lookup breaks out, and the saved id
 * becomes a NullPointerException message. The toolbar is not kept as a raw view; it is wrapped by
 * ToolbarBinding.bind, so callers reach its parts through includedBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.AvatarInputLayout;
import com.veldevio.sirius.ui.component.layout.InfoInputLayout;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;

import views.ViewFinder;

public final class InfoEditBinding {
   
  @NonNull private final RelativeLayout rootView;

  @NonNull public final InfoInputLayout nameInputLayout;

  @NonNull public final AvatarInputLayout avatarInputLayout;

  @NonNull public final InfoInputLayout phoneInputLayout;

  @NonNull public final InfoInputLayout emailInputLayout;

  @NonNull public final SettingItemLayout settingLayout;

  @NonNull public final ScrollView scrollView;

  /**
   * A nested binding for the included toolbar layout, not a view; it is created inside inflate
   * from the view with id info_edit_title.
   */
  @NonNull public final ToolbarBinding includedBinding;

  @NonNull public final EmojiTextView textView;

  private InfoEditBinding(@NonNull RelativeLayout rootView,
      @NonNull InfoInputLayout nameInputLayout, @NonNull AvatarInputLayout avatarInputLayout,
      @NonNull InfoInputLayout phoneInputLayout, @NonNull InfoInputLayout emailInputLayout,
      @NonNull SettingItemLayout settingLayout, @NonNull ScrollView scrollView,
      @NonNull ToolbarBinding includedBinding, @NonNull EmojiTextView textView) {
    this.rootView = rootView;
    this.nameInputLayout = nameInputLayout;
    this.avatarInputLayout = avatarInputLayout;
    this.phoneInputLayout = phoneInputLayout;
    this.emailInputLayout = emailInputLayout;
    this.settingLayout = settingLayout;
    this.scrollView = scrollView;
    this.includedBinding = includedBinding;
    this.textView = textView;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the new root comes back detached, and its layout_
    // attributes are not turned into layout params. The caller must set it as content or add it to
    // a container itself.
    View root = inflater.inflate(R.layout.activity_info_edit, null, false);
    // Holds the id being checked, so the message after the block names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.info_edit_name;
      InfoInputLayout nameInputLayout = (InfoInputLayout) ViewFinder.findChild(id, root);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.avatar_input_layout;
      AvatarInputLayout avatarInputLayout = (AvatarInputLayout) ViewFinder.findChild(id, root);
      if (avatarInputLayout == null) {
        break missingId;
      }

      id = R.id.info_edit_phone;
      InfoInputLayout phoneInputLayout = (InfoInputLayout) ViewFinder.findChild(id, root);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.info_edit_email;
      InfoInputLayout emailInputLayout = (InfoInputLayout) ViewFinder.findChild(id, root);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.info_setting_layout;
      SettingItemLayout settingLayout = (SettingItemLayout) ViewFinder.findChild(id, root);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.info_edit_view;
      ScrollView scrollView = (ScrollView) ViewFinder.findChild(id, root);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.info_edit_title;
      // Taken as a plain View because it is the root of the included toolbar layout; only its
      // presence is checked before binding.
      View titleView = ViewFinder.findChild(id, root);
      if (titleView == null) {
        break missingId;
      }
      // An exception thrown by ToolbarBinding.bind passes up unchanged, not through the missing-id
      // message built below.
      ToolbarBinding includedBinding = ToolbarBinding.bind(titleView);

      // Checked only after the toolbar is bound, so a missing notice_text is reported only when
      // all earlier ids were found.
      id = R.id.notice_text;
      EmojiTextView textView = (EmojiTextView) ViewFinder.findChild(id, root);
      if (textView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after every lookup succeeds; another root type
      // throws ClassCastException.
      return new InfoEditBinding((RelativeLayout) root, nameInputLayout, avatarInputLayout,
          phoneInputLayout, emailInputLayout, settingLayout, scrollView, includedBinding, textView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
