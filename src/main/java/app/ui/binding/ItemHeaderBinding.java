/*
 * Binds an icon, two relative layouts and a title text of a view tree. bind looks up three ids and
 * reuses the root itself as the second layout, so the root must be a RelativeLayout. A missing id
 * yields a NullPointerException naming it, while a root of another type fails at the cast with a
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;
import com.veldevio.sirius.R;

public final class ItemHeaderBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout firstLayout;

  /**
   * Holds the root view passed to bind, not a child of it.
   */
  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final EmojiTextView titleText;

  private ItemHeaderBinding(@NonNull AppCompatImageView iconImage,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull EmojiTextView titleText) {
    this.iconImage = iconImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_image_5;
      AppCompatImageView iconImage = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.icon_image_5, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = (RelativeLayout) views.ViewFinder.findChildViewById(R.id.first_layout, rootView);
      if (firstLayout == null) {
        break missingId;
      }

      // the root view itself is the second layout
      RelativeLayout secondLayout = (RelativeLayout) rootView;

      // id is set only for lookups; the root cast above needs none, since no search is done for
      // the root.
      id = R.id.title_text_3;
      EmojiTextView titleText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.title_text_3, rootView);
      if (titleText == null) {
        break missingId;
      }

      return new ItemHeaderBinding(iconImage, firstLayout, secondLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
