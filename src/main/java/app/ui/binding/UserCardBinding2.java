/*
 * Binds a RelativeLayout-rooted user card to a cover image, an avatar, two side icons and two
 * emoji-capable texts. bind checks seven IDs in a fixed order and stops at the first null lookup,
 * throwing a NullPointerException that names it. info_layout is among the seven, so the card must
 * contain it, yet the binding stores no reference to it or to the root.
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

public final class UserCardBinding2 {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final AppCompatImageView leftIconView;

  @NonNull
  public final AppCompatImageView rightIconView;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final EmojiTextView contentText;

  private UserCardBinding2(@NonNull AppCompatImageView iconView,
      @NonNull ShapeableImageView avatarView, @NonNull AppCompatImageView leftIconView,
      @NonNull AppCompatImageView rightIconView, @NonNull EmojiTextView nameText,
      @NonNull EmojiTextView contentText) {
    this.iconView = iconView;
    this.avatarView = avatarView;
    this.leftIconView = leftIconView;
    this.rightIconView = rightIconView;
    this.nameText = nameText;
    this.contentText = contentText;
  }

  @NonNull
  public static UserCardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_view;
      // iconView is filled from cover_view, not from an ID named after an icon.
      AppCompatImageView iconView =
          (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ShapeableImageView avatarView =
          (ShapeableImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.left_icon_view;
      AppCompatImageView leftIconView =
          (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (leftIconView == null) {
        break missingId;
      }

      id = R.id.right_icon_view;
      AppCompatImageView rightIconView =
          (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (rightIconView == null) {
        break missingId;
      }

      id = R.id.info_layout;
      // Presence check only; the layout found here is not passed to the constructor.
      LinearLayout infoLayout =
          (LinearLayout) views.ViewFinder.findChildViewById(id, rootView);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      // nameText reads header_text and contentText reads detail_text, so the IDs that
      // ProfileCardBinding maps to titleText and countText land in differently named fields here.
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

      // The root must be a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;
      // Only the six children reach the constructor, after the root cast above has passed.
      return new UserCardBinding2(iconView, avatarView, leftIconView, rightIconView, nameText, contentText);
    }
    // The block exits by break only on failure, so this line and the throw run only when some
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
