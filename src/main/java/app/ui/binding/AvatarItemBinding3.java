/*
 * Wraps an already-inflated row view and resolves four required children by ID into final fields,
 * failing fast if any is missing. bind walks the IDs in a fixed order and keeps the current ID in
 * a local, so the error path after the labeled block can name the one that failed. A null lookup
 * breaks out of the block straight to the throw at the end.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class AvatarItemBinding3 {
  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final EmojiTextView firstText;

  @NonNull
  public final EmojiTextView secondText;

  /**
   * Parameters are ordered firstImage, firstText, secondText, avatarImage, unlike the field order,
   * so bind passes avatarImage last. Swapping the two text arguments would still compile and
   * silently bind the wrong views.
   */
  private AvatarItemBinding3(@NonNull AppCompatImageView firstImage,
      @NonNull EmojiTextView firstText, @NonNull EmojiTextView secondText,
      @NonNull ShapeableImageView avatarImage) {
    this.firstImage = firstImage;
    this.avatarImage = avatarImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static AvatarItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_image;
      AppCompatImageView firstImage = ViewFinder.findChildViewById(id, rootView);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewFinder.findChildViewById(id, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      EmojiTextView firstText = ViewFinder.findChildViewById(id, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.more_text;
      EmojiTextView secondText = ViewFinder.findChildViewById(id, rootView);
      if (secondText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other type throws
      // ClassCastException before a binding is returned.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      return new AvatarItemBinding3(firstImage, firstText, secondText, avatarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
