/*
 * Binds an already-inflated avatar-and-text item view to typed fields and fails with a
 * NullPointerException that names the first required child it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 头像与文字条目的视图绑定。
 */
@SuppressWarnings("unused")
public final class AvatarItemBinding2 {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final EmojiTextView text;

  private AvatarItemBinding2(@NonNull ShapeableImageView avatar, @NonNull EmojiTextView text) {
    this.avatar = avatar;
    this.text = text;
  }

  @NonNull
  public static AvatarItemBinding2 bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set, so the error after the block names
    // that view.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ((ShapeableImageView) ViewFinder.findChildViewById(id, rootView));
      if (avatar == null) {
        break missingId;
      }
      // 根视图须为 RelativeLayout
      RelativeLayout root = (RelativeLayout) rootView;

      // This lookup comes after the root cast, so a missing avatar is reported before a wrong root
      // type is caught, and a wrong root type throws ClassCastException before a missing text view
      // is reported.
      id = R.id.text;
      EmojiTextView text = ((EmojiTextView) ViewFinder.findChildViewById(id, rootView));
      if (text == null) {
        break missingId;
      }

      return new AvatarItemBinding2(avatar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
