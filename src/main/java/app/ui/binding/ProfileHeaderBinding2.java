/*
 * Binds a header row built on the same child ids as CardItemBinding, plus a panel and a tag text,
 * under a RelativeLayout root. bind checks the ids in order inside a labeled block. The first null
 * lookup exits with id still set, and that id becomes a NullPointerException message. Each id is
 * required with the same type CardItemBinding.bind expects, so any view this bind accepts also
 * passes CardItemBinding.bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class ProfileHeaderBinding2 {
   
  /**
   * Private and reached through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final AppCompatImageView avatarView;

  @NonNull public final ShapeableImageView coverView;

  @NonNull public final AppCompatImageView badgeView;

  @NonNull public final AppCompatImageView actionView;

  @NonNull public final LottieAnimationView animationView;

  @NonNull public final EmojiTextView nameText;

  @NonNull public final EmojiTextView infoText;

  @NonNull public final EmojiTextView tagText;

  private ProfileHeaderBinding2(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView avatarView, @NonNull ShapeableImageView coverView,
      @NonNull AppCompatImageView badgeView, @NonNull AppCompatImageView actionView,
      @NonNull LottieAnimationView animationView, @NonNull EmojiTextView nameText,
      @NonNull EmojiTextView infoText, @NonNull EmojiTextView tagText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.coverView = coverView;
    this.badgeView = badgeView;
    this.actionView = actionView;
    this.animationView = animationView;
    this.nameText = nameText;
    this.infoText = infoText;
    this.tagText = tagText;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View view) {
    
    // Updated before each lookup; after a break it names the first missing id, and later ids are
    // not checked.
    int id;
    missingId: {
      // The field names differ from the ids. item_card_icon becomes avatarView, item_card_photo
      // becomes coverView, and item_card_arrow becomes actionView.
      id = R.id.item_card_icon;
      AppCompatImageView avatarView = (AppCompatImageView) ViewFinder.findChild(id, view);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.item_card_photo;
      ShapeableImageView coverView = (ShapeableImageView) ViewFinder.findChild(id, view);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.item_card_badge;
      AppCompatImageView badgeView = (AppCompatImageView) ViewFinder.findChild(id, view);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.item_card_arrow;
      AppCompatImageView actionView = (AppCompatImageView) ViewFinder.findChild(id, view);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.item_card_animation;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChild(id, view);
      if (animationView == null) {
        break missingId;
      }

      // bind requires item_card_button as a RelativeLayout and item_card_panel as a LinearLayout;
      // if either is missing, bind throws and names it.
      id = R.id.item_card_button;
      RelativeLayout button = (RelativeLayout) ViewFinder.findChild(id, view);
      if (button == null) {
        break missingId;
      }

      id = R.id.item_card_panel;
      LinearLayout panel = (LinearLayout) ViewFinder.findChild(id, view);
      if (panel == null) {
        break missingId;
      }

      id = R.id.text_title;
      EmojiTextView nameText = (EmojiTextView) ViewFinder.findChild(id, view);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      EmojiTextView infoText = (EmojiTextView) ViewFinder.findChild(id, view);
      if (infoText == null) {
        break missingId;
      }

      // text_tag is the only text id here beyond those CardItemBinding checks. A layout that lacks
      // it fails this bind but can still pass CardItemBinding.bind.
      id = R.id.text_tag;
      EmojiTextView tagText = (EmojiTextView) ViewFinder.findChild(id, view);
      if (tagText == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new ProfileHeaderBinding2((RelativeLayout) view, avatarView, coverView, badgeView,
          actionView, animationView, nameText, infoText, tagText);
    }
    // The message carries the full resource name of the first id whose lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
