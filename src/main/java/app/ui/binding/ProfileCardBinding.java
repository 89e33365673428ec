/*
 * Binds a RelativeLayout-rooted profile card to a cover image, an avatar, two side icons, a Lottie
 * animation and three emoji-capable texts. bind walks ten IDs in a fixed order, so the exception
 * reports the first absent ID, which is not necessarily the only one. Two of the ten, card_layout
 * and info_layout, are checked for presence but not stored, so the card must contain them while
 * the binding does not expose them.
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

public final class ProfileCardBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView coverView;

  @NonNull
  public final ShapeableImageView avatarView;

  /**
   * Filled from left_icon_view, not from an ID named after a badge.
   */
  @NonNull
  public final AppCompatImageView badgeView;

  /**
   * Filled from right_icon_view.
   */
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  public final EmojiTextView countText;

  private ProfileCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView coverView, @NonNull ShapeableImageView avatarView,
      @NonNull AppCompatImageView badgeView, @NonNull AppCompatImageView iconView,
      @NonNull LottieAnimationView animationView, @NonNull EmojiTextView nameText,
      @NonNull EmojiTextView titleText, @NonNull EmojiTextView countText) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.animationView = animationView;
    this.nameText = nameText;
    this.titleText = titleText;
    this.countText = countText;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_view;
      AppCompatImageView coverView =
          (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ShapeableImageView avatarView =
          (ShapeableImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.left_icon_view;
      AppCompatImageView badgeView =
          (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.right_icon_view;
      AppCompatImageView iconView =
          (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView =
          (LottieAnimationView) views.ViewFinder.findChildViewById(id, rootView);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.card_layout;
      // Presence check only: if card_layout is absent bind throws, yet the view found here is
      // dropped after the check.
      RelativeLayout imageLayout =
          (RelativeLayout) views.ViewFinder.findChildViewById(id, rootView);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      // Same as card_layout: info_layout must exist for bind to succeed, but the binding keeps no
      // reference to it.
      LinearLayout infoLayout =
          (LinearLayout) views.ViewFinder.findChildViewById(id, rootView);
      if (infoLayout == null) {
        break missingId;
      }

      // Field-to-ID pairs here do not follow the names: nameText comes from display_name_text,
      // titleText from header_text and countText from detail_text.
      id = R.id.display_name_text;
      EmojiTextView nameText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.header_text;
      EmojiTextView titleText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      EmojiTextView countText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (countText == null) {
        break missingId;
      }

      // The root cast runs last, after all ten lookups, so a wrong root type gives
      // ClassCastException.
      return new ProfileCardBinding((RelativeLayout) rootView, coverView, avatarView, badgeView,
          iconView, animationView, nameText, titleText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
