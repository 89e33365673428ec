/*
 * Binds an already inflated view tree to typed references for an avatar image and a name text, and
 * fails fast if either is absent. The static bind method looks up each ID in turn, and the first
 * lookup that returns null is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

public final class AvatarTextBinding {
  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final EmojiTextView nameText;

  private AvatarTextBinding(@NonNull ShapeableImageView avatarView,
      @NonNull EmojiTextView nameText) {
    this.avatarView = avatarView;
    this.nameText = nameText;
  }

  @NonNull
  public static AvatarTextBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump straight to the shared error path below, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.user_avatar_view;
      ShapeableImageView avatarView =
          (ShapeableImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      EmojiTextView nameText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;
      return new AvatarTextBinding(avatarView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
