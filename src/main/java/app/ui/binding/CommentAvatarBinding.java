/*
 * Wraps a RelativeLayout-rooted comment header and holds typed references to an avatar, two icons
 * and two emoji-capable text views. bind checks the five child IDs in a fixed order and stops at
 * the first lookup that returns null, turning that ID into its resource name for the exception
 * message. Only when all five resolve does it cast the root and build the binding. The constructor
 * is private, so bind is the only way to get an instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

public final class CommentAvatarBinding {
  /**
   * Kept so getRoot can hand back the same view that was passed to bind, typed as its layout
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final EmojiTextView contentText;

  private CommentAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView avatarView, @NonNull AppCompatImageView badgeView,
      @NonNull AppCompatImageView iconView, @NonNull EmojiTextView nameText,
      @NonNull EmojiTextView contentText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.nameText = nameText;
    this.contentText = contentText;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break from any check leaves it naming the
    // view that was missing; for example, a null badge lookup gives a message that names
    // badge_view.
    missingId: {
      id = R.id.avatar_view;
      ShapeableImageView avatarView =
          (ShapeableImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badge_view;
      AppCompatImageView badgeView =
          (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.left_icon_view;
      AppCompatImageView iconView =
          (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      EmojiTextView nameText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      EmojiTextView contentText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (contentText == null) {
        break missingId;
      }

      // The cast happens only after every child has resolved, so a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view error.
      return new CommentAvatarBinding((RelativeLayout) rootView, avatarView, badgeView, iconView,
          nameText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
