/*
 * Binds one comment row whose RelativeLayout root holds a user header, an image area, a like
 * control, a footer and two emoji text views. bind looks up seven children in a fixed order. At
 * the first absent one it breaks out of its labeled block and turns the ID then held in id into a
 * NullPointerException message. Once all are found, the root is cast and stored, so getRoot can
 * hand it to whatever hosts the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.comment.layout.CommentCellUserLayout;
import com.veldevio.sirius.ui.component.widget.VerticalIconTextLayout;
import com.veldevio.sirius.ui.moment.layout.MomentCommentImageLayout;

import views.ViewFinder;

public final class CommentItemBinding {
  /**
   * This is the same view passed to bind, kept as the RelativeLayout it must be.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentCellUserLayout commentUser;

  @NonNull
  public final MomentCommentImageLayout commentImage;

  @NonNull
  public final VerticalIconTextLayout likeButton;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final EmojiTextView content;

  @NonNull
  public final EmojiTextView timestamp;

  private CommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentCellUserLayout commentUser,
      @NonNull MomentCommentImageLayout commentImage,
      @NonNull VerticalIconTextLayout likeButton, @NonNull RelativeLayout footer,
      @NonNull EmojiTextView content, @NonNull EmojiTextView timestamp) {
    this.rootView = rootView;
    this.commentUser = commentUser;
    this.commentImage = commentImage;
    this.likeButton = likeButton;
    this.footer = footer;
    this.content = content;
    this.timestamp = timestamp;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so a missing one can be named below.
    missingId: {
      // The avatar_image_3 lookup is required: binding fails if it is absent, although the result
      // keeps no reference to it.
      id = R.id.avatar_image_3;
      AppCompatImageView badge = (AppCompatImageView) ViewFinder.findChildView(R.id.avatar_image_3, rootView);
      if (badge == null) {
        break missingId;
      }

      id = R.id.comment_user_layout;
      CommentCellUserLayout commentUser =
          (CommentCellUserLayout) ViewFinder.findChildView(R.id.comment_user_layout, rootView);
      if (commentUser == null) {
        break missingId;
      }

      id = R.id.comment_image_layout;
      MomentCommentImageLayout commentImage =
          (MomentCommentImageLayout) ViewFinder.findChildView(R.id.comment_image_layout, rootView);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.vertical_icon_text;
      VerticalIconTextLayout likeButton =
          (VerticalIconTextLayout) ViewFinder.findChildView(R.id.vertical_icon_text, rootView);
      if (likeButton == null) {
        break missingId;
      }

      // footer is filled from header_layout, content from primary_text and timestamp from name.
      // Check both the field and the ID when editing the layout.
      id = R.id.header_layout;
      RelativeLayout footer = (RelativeLayout) ViewFinder.findChildView(R.id.header_layout, rootView);
      if (footer == null) {
        break missingId;
      }

      id = R.id.primary_text;
      EmojiTextView content = (EmojiTextView) ViewFinder.findChildView(R.id.primary_text, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      EmojiTextView timestamp = (EmojiTextView) ViewFinder.findChildView(R.id.name, rootView);
      if (timestamp == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type surfaces as ClassCastException only
      // when all seven children exist.
      return new CommentItemBinding((RelativeLayout) rootView, commentUser, commentImage,
          likeButton, footer, content, timestamp);
    }
    // After a break, id holds the last ID assigned. For example, if only the timestamp view is
    // absent, id is R.id.name and the message ends in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
