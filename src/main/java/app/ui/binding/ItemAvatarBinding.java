/*
 * Collects an avatar image, an icon and two emoji-aware texts from an already inflated view. bind
 * searches under that view for five ids in sequence, and the first lookup that returns null ends
 * the labeled block. The id last assigned is then turned into the exception message. The private
 * constructor is reached only when every lookup succeeded.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

public final class ItemAvatarBinding {
  /**
   * Filled from the view with id icon_image_2.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final EmojiTextView firstText;

  @NonNull
  public final EmojiTextView secondText;

  /**
   * Parameters arrive as icon, first text, second text, avatar, which is not the field order; bind
   * passes them in exactly this order.
   */
  private ItemAvatarBinding(@NonNull AppCompatImageView iconImage,
      @NonNull EmojiTextView firstText, @NonNull EmojiTextView secondText,
      @NonNull ShapeableImageView avatarImage) {
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break, it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.icon_image_2;
      ShapeableImageView avatarImage = (ShapeableImageView) views.ViewFinder.findChildViewById(R.id.icon_image_2, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.icon_image_3;
      AppCompatImageView iconImage = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.icon_image_3, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = (LinearLayout) views.ViewFinder.findChildViewById(R.id.name_layout, rootView);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.first_text_2;
      EmojiTextView firstText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.first_text_2, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.label_text;
      EmojiTextView secondText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.label_text, rootView);
      if (secondText == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;
      return new ItemAvatarBinding(iconImage, firstText, secondText, avatarImage);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string, for example
    // "package:id/label_text" when only the last text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
