/*
 * Wraps a view subtree that already exists in typed references to an avatar image, four emoji text
 * views and a divider. The static bind method looks up each required child by resource ID in a
 * fixed order and stops at the first one that is absent. It then reports that ID by name in a
 * NullPointerException. The constructor is private, so bind is the only way to get an instance,
 * and every field is final and set once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class AvatarInfoBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final EmojiTextView name;

  @NonNull
  public final EmojiTextView subtitle;

  @NonNull
  public final EmojiTextView timeText;

  @NonNull
  public final EmojiTextView moreText;

  @NonNull
  public final View divider;

  private AvatarInfoBinding(@NonNull ShapeableImageView avatar, @NonNull EmojiTextView name,
      @NonNull EmojiTextView subtitle, @NonNull EmojiTextView timeText,
      @NonNull EmojiTextView moreText, @NonNull View divider) {
    this.avatar = avatar;
    this.name = name;
    this.subtitle = subtitle;
    this.timeText = timeText;
    this.moreText = moreText;
    this.divider = divider;
  }

  @NonNull
  public static AvatarInfoBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so a missing one can be named below.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findChildView(R.id.iv_avatar, rootView);
      if (avatar == null) {
        break missingId;
      }

      // Binding fails here if the info container is absent, even though the result holds no
      // reference to it.
      id = R.id.info;
      LinearLayout info = (LinearLayout) ViewFinder.findChildView(R.id.info, rootView);
      if (info == null) {
        break missingId;
      }

      // Example: if the layout lacks this view, the break leaves id at R.id.name, and the message
      // below ends in id/name.
      id = R.id.name;
      EmojiTextView name = (EmojiTextView) ViewFinder.findChildView(R.id.name, rootView);
      if (name == null) {
        break missingId;
      }

      // The subtitle field is filled from tv_nick_label and timeText from tv_nickname, so edits to
      // these layout IDs must keep these field pairings.
      id = R.id.tv_nick_label;
      EmojiTextView subtitle = (EmojiTextView) ViewFinder.findChildView(R.id.tv_nick_label, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      EmojiTextView timeText = (EmojiTextView) ViewFinder.findChildView(R.id.tv_nickname, rootView);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.more_text;
      EmojiTextView moreText = (EmojiTextView) ViewFinder.findChildView(R.id.more_text, rootView);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = ViewFinder.findChildView(R.id.v_line, rootView);
      if (divider == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view error.
      RelativeLayout root = (RelativeLayout) rootView;
      return new AvatarInfoBinding(avatar, name, subtitle, timeText,
          moreText, divider);
    }
    // getResourceName turns the int ID into its package:type/entry form, for example
    // package:id/v_line. It throws Resources.NotFoundException if these resources don't know the
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
