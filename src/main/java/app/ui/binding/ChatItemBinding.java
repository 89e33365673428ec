/*
 * Binds a chat list row: bind takes an already inflated row view, looks up each required child by
 * resource ID in a fixed order, and stops at the first one that is missing. The local id always
 * holds the ID being checked, so the exception after the labeled block names exactly the first
 * absent view. When every lookup succeeds, the row view is cast to RelativeLayout and handed with
 * eleven children to the private constructor, which only stores them. Callers then reach the
 * children through the public final fields and the row through getRoot.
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

public final class ChatItemBinding {
  /**
   * The row view passed to bind; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final EmojiTextView title;

  @NonNull
  public final EmojiTextView subtitle;

  @NonNull
  public final EmojiTextView content;

  @NonNull
  public final EmojiTextView time;

  @NonNull
  public final EmojiTextView count;

  @NonNull
  public final EmojiTextView status;

  private ChatItemBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView avatar,
      @NonNull ShapeableImageView cover, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView badge, @NonNull LottieAnimationView animation,
      @NonNull EmojiTextView title, @NonNull EmojiTextView subtitle,
      @NonNull EmojiTextView content, @NonNull EmojiTextView time, @NonNull EmojiTextView count,
      @NonNull EmojiTextView status) {
    this.root = root;
    this.avatar = avatar;
    this.cover = cover;
    this.icon = icon;
    this.badge = badge;
    this.animation = animation;
    this.title = title;
    this.subtitle = subtitle;
    this.content = content;
    this.time = time;
    this.count = count;
    this.status = status;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Never returns null: each lookup either yields a view or breaks out of the missingId block to
   * the throw. The return is reached only when all fourteen IDs resolved.
   */
  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still names the view whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar =
          (AppCompatImageView) ViewFinder.findChildViewById(R.id.avatar, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover =
          (ShapeableImageView) ViewFinder.findChildViewById(R.id.cover, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon =
          (AppCompatImageView) ViewFinder.findChildViewById(R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge;
      AppCompatImageView badge =
          (AppCompatImageView) ViewFinder.findChildViewById(R.id.badge, rootView);
      if (badge == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation =
          (LottieAnimationView) ViewFinder.findChildViewById(R.id.animation, rootView);
      if (animation == null) {
        break missingId;
      }

      // body, title_wrapper and status_wrapper are not stored in any field, yet these checks still
      // make the bind fail when the layout lacks them.
      id = R.id.body;
      RelativeLayout body = (RelativeLayout) ViewFinder.findChildViewById(R.id.body, rootView);
      if (body == null) {
        break missingId;
      }

      id = R.id.title_wrapper;
      LinearLayout titleWrapper =
          (LinearLayout) ViewFinder.findChildViewById(R.id.title_wrapper, rootView);
      if (titleWrapper == null) {
        break missingId;
      }

      id = R.id.status_wrapper;
      LinearLayout statusWrapper =
          (LinearLayout) ViewFinder.findChildViewById(R.id.status_wrapper, rootView);
      if (statusWrapper == null) {
        break missingId;
      }

      id = R.id.title;
      EmojiTextView title = (EmojiTextView) ViewFinder.findChildViewById(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      EmojiTextView subtitle =
          (EmojiTextView) ViewFinder.findChildViewById(R.id.subtitle, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.content;
      EmojiTextView content =
          (EmojiTextView) ViewFinder.findChildViewById(R.id.content, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.time;
      EmojiTextView time = (EmojiTextView) ViewFinder.findChildViewById(R.id.time, rootView);
      if (time == null) {
        break missingId;
      }

      id = R.id.count;
      EmojiTextView count = (EmojiTextView) ViewFinder.findChildViewById(R.id.count, rootView);
      if (count == null) {
        break missingId;
      }

      id = R.id.status;
      EmojiTextView status = (EmojiTextView) ViewFinder.findChildViewById(R.id.status, rootView);
      if (status == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row view is not a RelativeLayout, and this
      // happens only after all children were found.
      return new ChatItemBinding((RelativeLayout) rootView, avatar, cover, icon, badge, animation,
          title, subtitle, content, time, count, status);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child ends in an exception rather than a null field, so a layout that does not
    // match this class fails at bind time instead of at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
