/*
 * Holds typed references to the card item's child views so callers look each one up only once. The
 * private constructor is reached only from bind. bind checks the required ids in a fixed order
 * inside a labeled block. The first lookup that returns null breaks out with id still holding that
 * id, and the code after the block turns it into a NullPointerException naming the resource. On
 * success every field is non-null and the root is the view passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class CardItemBinding {
   
  /**
   * Private and reached through getRoot; it is the same object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final AppCompatImageView iconView;

  @NonNull public final ShapeableImageView photoView;

  @NonNull public final AppCompatImageView badgeView;

  @NonNull public final AppCompatImageView arrowView;

  @NonNull public final LottieAnimationView animationView;

  @NonNull public final EmojiTextView titleText;

  @NonNull public final EmojiTextView subtitleText;

  private CardItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull ShapeableImageView photoView, @NonNull AppCompatImageView badgeView,
      @NonNull AppCompatImageView arrowView, @NonNull LottieAnimationView animationView,
      @NonNull EmojiTextView titleText, @NonNull EmojiTextView subtitleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.photoView = photoView;
    this.badgeView = badgeView;
    this.arrowView = arrowView;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View view) {
    
    // Holds the id being checked, so after a break it names the first missing view. For example,
    // if item_card_photo is absent, id is still R.id.item_card_photo when the block exits, and no
    // later ids are looked up.
    int id;
    missingId: {
      id = R.id.item_card_icon;
      AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChild(id, view);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.item_card_photo;
      ShapeableImageView photoView = (ShapeableImageView) ViewFinder.findChild(id, view);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.item_card_badge;
      AppCompatImageView badgeView = (AppCompatImageView) ViewFinder.findChild(id, view);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.item_card_arrow;
      AppCompatImageView arrowView = (AppCompatImageView) ViewFinder.findChild(id, view);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.item_card_animation;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChild(id, view);
      if (animationView == null) {
        break missingId;
      }

      // bind also requires item_card_button to be present as a RelativeLayout; without it bind
      // throws and names that id.
      id = R.id.item_card_button;
      RelativeLayout button = (RelativeLayout) ViewFinder.findChild(id, view);
      if (button == null) {
        break missingId;
      }

      id = R.id.text_title;
      EmojiTextView titleText = (EmojiTextView) ViewFinder.findChild(id, view);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findChild(id, view);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root of another type then throws
      // ClassCastException rather than the missing-id error.
      return new CardItemBinding((RelativeLayout) view, iconView, photoView, badgeView, arrowView,
          animationView, titleText, subtitleText);
    }
    // getResourceName gives the full package:type/entry name of the id for the message; this line
    // is reached only through a break, never after a successful return.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
