/*
 * Binds a pre-inflated progress row: an icon, a custom progress bar and three text views, all
 * required. bind resolves five IDs in order and throws NullPointerException carrying the resource
 * name of the first one missing. The RelativeLayout root is only cast, not stored, so callers keep
 * their own reference to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.CustomProgressBar;

import views.ViewFinder;

public final class ProgressItemBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final EmojiTextView firstText;

  @NonNull
  public final EmojiTextView secondText;

  @NonNull
  public final EmojiTextView thirdText;

  private ProgressItemBinding(@NonNull AppCompatImageView iconImage,
      @NonNull CustomProgressBar progressBar, @NonNull EmojiTextView firstText,
      @NonNull EmojiTextView secondText, @NonNull EmojiTextView thirdText) {
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_compat_image_view;
      AppCompatImageView iconImage = ViewFinder.findChildViewById(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      // The cast sits after the first lookup, so a missing icon is reported before a wrong root
      // type, and a wrong root type before any later missing child.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.custom_progress_bar;
      CustomProgressBar progressBar = ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      // R.id.more_text is shared with AvatarItemBinding3, where it fills secondText; here it fills
      // firstText.
      id = R.id.more_text;
      EmojiTextView firstText = ViewFinder.findChildViewById(id, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.label_text;
      EmojiTextView secondText = ViewFinder.findChildViewById(id, rootView);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text_4;
      EmojiTextView thirdText = ViewFinder.findChildViewById(id, rootView);
      if (thirdText == null) {
        break missingId;
      }

      return new ProgressItemBinding(iconImage, progressBar, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
