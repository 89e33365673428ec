/*
 * Wraps an inflated comment cell whose root is a RelativeLayout, exposing the user layout, the
 * image layout, a vertical icon-text widget, a header and two emoji text views. bind checks seven
 * child ids in a fixed order and keeps six of them. It throws a NullPointerException naming the
 * first id whose lookup returned null. Because checking stops at the first failure, a layout that
 * lacks several children reports only the earliest one in this order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.comment.layout.CommentCellUserLayout;
import com.veldevio.sirius.ui.comment.layout.CommentImageLayout;
import com.veldevio.sirius.ui.component.widget.VerticalIconTextLayout;

import views.ViewFinder;

public final class CommentCellBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentCellUserLayout commentUserLayout;

  @NonNull
  public final CommentImageLayout commentImageLayout;

  @NonNull
  public final VerticalIconTextLayout verticalIconText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final EmojiTextView primaryText;

  @NonNull
  public final EmojiTextView secondaryText;

  private CommentCellBinding2(@NonNull RelativeLayout rootView,
      @NonNull CommentCellUserLayout commentUserLayout,
      @NonNull CommentImageLayout commentImageLayout,
      @NonNull VerticalIconTextLayout verticalIconText, @NonNull RelativeLayout headerLayout,
      @NonNull EmojiTextView primaryText, @NonNull EmojiTextView secondaryText) {
    this.rootView = rootView;
    this.commentUserLayout = commentUserLayout;
    this.commentImageLayout = commentImageLayout;
    this.verticalIconText = verticalIconText;
    this.headerLayout = headerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The cast of rootView to RelativeLayout happens only in the final return, so a root of another
   * type fails with ClassCastException after all children were found.
   */
  @NonNull
  public static CommentCellBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The avatar image must exist for bind to succeed, but no field keeps it. Since it is
      // checked first, a missing avatar is reported before any other missing child.
      id = R.id.avatar_image_3;
      AppCompatImageView avatarImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.comment_user_layout;
      CommentCellUserLayout commentUserLayout = (CommentCellUserLayout) ViewFinder.findChildViewById(id, rootView);
      if (commentUserLayout == null) {
        break missingId;
      }

      id = R.id.comment_image_layout;
      CommentImageLayout commentImageLayout = (CommentImageLayout) ViewFinder.findChildViewById(id, rootView);
      if (commentImageLayout == null) {
        break missingId;
      }

      id = R.id.vertical_icon_text;
      VerticalIconTextLayout verticalIconText = (VerticalIconTextLayout) ViewFinder.findChildViewById(id, rootView);
      if (verticalIconText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.primary_text;
      EmojiTextView primaryText = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (primaryText == null) {
        break missingId;
      }

      // secondaryText is read from the name id, not from an id that matches its field name.
      id = R.id.name;
      EmojiTextView secondaryText = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (secondaryText == null) {
        break missingId;
      }

      return new CommentCellBinding2((RelativeLayout) rootView, commentUserLayout, commentImageLayout, verticalIconText, headerLayout, primaryText, secondaryText);
    }
    // id still holds the id of the lookup that broke out of the block, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
