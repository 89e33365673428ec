/*
 * Binds an existing header whose ConstraintLayout root holds two frames, an avatar, a title and
 * three text views, looked up by ID in a fixed order. It uses the same top_frame, bottom_frame,
 * empty, error and more_text IDs as LoadingBinding3, exposing them here as leftFrame, rightFrame,
 * subtitle, countText and description. The first absent child ends bind with a
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class ProfileHeaderBinding3 {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final EmojiTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final EmojiTextView description;

  /**
   * Parameter order differs from field order: container comes fourth, after avatar. Pass arguments
   * by this signature, not by the field list.
   */
  private ProfileHeaderBinding3(@NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame,
      @NonNull ShapeableImageView avatar, @NonNull ConstraintLayout container,
      @NonNull EmojiTextView title, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView countText, @NonNull EmojiTextView description) {
    this.container = container;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.countText = countText;
    this.description = description;
  }

  @NonNull
  public static ProfileHeaderBinding3 bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so a missing one can be named below.
    missingId: {
      id = R.id.top_frame;
      FrameLayout leftFrame = (FrameLayout) ViewFinder.findChildView(R.id.top_frame, rootView);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout rightFrame = (FrameLayout) ViewFinder.findChildView(R.id.bottom_frame, rootView);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findChildView(R.id.avatar, rootView);
      if (avatar == null) {
        break missingId;
      }

      // Cast after three lookups: a root of another type throws ClassCastException before title
      // and the later views are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.title;
      EmojiTextView title = (EmojiTextView) ViewFinder.findChildView(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // subtitle and countText are both AppCompatTextView, so swapping these two lookups would
      // still compile while binding the wrong views.
      id = R.id.empty;
      AppCompatTextView subtitle = (AppCompatTextView) ViewFinder.findChildView(R.id.empty, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView countText =
          (AppCompatTextView) ViewFinder.findChildView(R.id.error, rootView);
      if (countText == null) {
        break missingId;
      }

      id = R.id.more_text;
      EmojiTextView description = (EmojiTextView) ViewFinder.findChildView(R.id.more_text, rootView);
      if (description == null) {
        break missingId;
      }

      return new ProfileHeaderBinding3(leftFrame, rightFrame, avatar, container,
          title, subtitle, countText, description);
    }
    // Resolving id here names the failed lookup. For example, a header without a title view gives
    // a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
