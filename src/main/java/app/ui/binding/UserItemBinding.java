package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class UserItemBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  public final EmojiTextView subtitleText;

  @NonNull
  public final View divider;

  private UserItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull EmojiTextView titleText, @NonNull EmojiTextView subtitleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated view; nothing is inflated here, so rootView and its parent stay the
   * caller's.
   */
  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // i follows each lookup so the exception names the first missing view.
    int i = 2131362331;
    ShapeableImageView avatar = (ShapeableImageView) ViewFinder.ViewFinder.findChildViewById(2131362331, rootView);
    if (avatar != null) {
      // The cast comes after avatar is found, so a missing avatar is reported before a wrong root
      // type.
      LinearLayout rootLayout = (LinearLayout) rootView;
      i = 2131363144;
      EmojiTextView titleText = (EmojiTextView) ViewFinder.ViewFinder.findChildViewById(2131363144, rootView);
      if (titleText != null) {
        i = 2131363145;
        EmojiTextView subtitleText = (EmojiTextView) ViewFinder.ViewFinder.findChildViewById(2131363145, rootView);
        if (subtitleText != null) {
          i = 2131363334;
          View divider = ViewFinder.ViewFinder.findChildViewById(2131363334, rootView);
          if (divider != null) {
            return new UserItemBinding(rootLayout, avatar, titleText, subtitleText, divider);
          }
        }
      }
    }
    // Thrown instead of returning null, so callers never receive a binding with absent views.
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
