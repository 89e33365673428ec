/*
 * Binds a comment list cell whose root is a RelativeLayout, exposing three custom layout views and
 * two emoji-capable text views. bind resolves user_layout, image_layout, icon_text_layout,
 * name_text and content_text in that order and leaves through the shared throw on the first null
 * lookup. Every field is final and is set once in the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.comment.layout.CommentCellUserLayout;
import com.veldevio.sirius.ui.comment.layout.CommentImageLayout;
import com.veldevio.sirius.ui.component.widget.VerticalIconTextLayout;

public final class CommentCellBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentCellUserLayout userLayout;

  @NonNull
  public final CommentImageLayout imageLayout;

  @NonNull
  public final VerticalIconTextLayout iconTextLayout;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final EmojiTextView contentText;

  private CommentCellBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentCellUserLayout userLayout, @NonNull CommentImageLayout imageLayout,
      @NonNull VerticalIconTextLayout iconTextLayout, @NonNull EmojiTextView nameText,
      @NonNull EmojiTextView contentText) {
    this.rootView = rootView;
    this.userLayout = userLayout;
    this.imageLayout = imageLayout;
    this.iconTextLayout = iconTextLayout;
    this.nameText = nameText;
    this.contentText = contentText;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentCellBinding bind(@NonNull View rootView) {
    // Holds whichever ID is being looked up. It must be assigned before each lookup so that the
    // error path reports the right view.
    int id;
    missingId: {
      id = R.id.user_layout;
      CommentCellUserLayout userLayout =
          (CommentCellUserLayout) views.ViewFinder.findChildViewById(id, rootView);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      CommentImageLayout imageLayout =
          (CommentImageLayout) views.ViewFinder.findChildViewById(id, rootView);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.icon_text_layout;
      VerticalIconTextLayout iconTextLayout =
          (VerticalIconTextLayout) views.ViewFinder.findChildViewById(id, rootView);
      if (iconTextLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      EmojiTextView nameText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.content_text;
      EmojiTextView contentText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (contentText == null) {
        break missingId;
      }

      // Reached only when all five lookups were non-null. The root cast is the last check, so a
      // wrong root type surfaces as ClassCastException rather than as a missing-ID message.
      return new CommentCellBinding((RelativeLayout) rootView, userLayout, imageLayout,
          iconTextLayout, nameText, contentText);
    }
    // getResourceName gives a readable package:type/name string, so the message names the layout
    // ID instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
