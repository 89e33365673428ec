/*
 * Binds either of two user row shapes into one holder. bind dispatches on the root's class:
 * RelativeLayout roots go to bindUserLayout, and every other root is treated as the LinearLayout
 * row. Each path resolves its own children in a fixed order and builds the object through the
 * matching private constructor, which sets the other shape's fields to null. Callers must
 * therefore know which set of fields is filled, or use getRoot, which returns whichever root was
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

public final class UserItemBinding {

  // Two layouts bind here: a LinearLayout row (avatar, title, subtitle, divider) and a
  // RelativeLayout row (user layout, name, divider view). The fields of the other row stay null.
  @Nullable
  private final LinearLayout rootView;

  @Nullable
  public final ShapeableImageView avatar;

  @Nullable
  public final EmojiTextView titleText;

  @Nullable
  public final EmojiTextView subtitleText;

  @Nullable
  public final View divider;

  @Nullable
  private final RelativeLayout rootLayout;

  @Nullable
  public final BasisUserLayout userLayout;

  @Nullable
  public final EmojiTextView nameText;

  @Nullable
  public final View dividerView;

  /**
   * Constructor for the LinearLayout shape. It nulls every field of the RelativeLayout shape, so
   * only rootView is non-null among the two roots.
   */
  private UserItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull EmojiTextView titleText, @NonNull EmojiTextView subtitleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.rootLayout = null;
    this.userLayout = null;
    this.nameText = null;
    this.dividerView = null;
  }

  /**
   * Constructor for the RelativeLayout shape, the mirror of the one above: the LinearLayout-side
   * fields, rootView included, are set to null.
   */
  private UserItemBinding(@NonNull RelativeLayout rootLayout,
                          @NonNull BasisUserLayout userLayout,
                          @NonNull EmojiTextView nameText,
                          @NonNull View dividerView) {
    this.rootView = null;
    this.avatar = null;
    this.titleText = null;
    this.subtitleText = null;
    this.divider = null;
    this.rootLayout = rootLayout;
    this.userLayout = userLayout;
    this.nameText = nameText;
    this.dividerView = dividerView;
  }

  /** The root of whichever row was bound. */
  @NonNull
  public final View getRoot() {
    // Each constructor sets exactly one root from a non-null argument, so this picks that root and
    // does not return null when both bind paths succeed.
    return rootView != null ? rootView : rootLayout;
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // The class test runs before any lookup, so a RelativeLayout root never reaches the avatar_2
    // path. A subclass of RelativeLayout also counts as the user-layout shape.
    if (rootView instanceof RelativeLayout) {
      return bindUserLayout(rootView);
    }
    // i is reassigned before each lookup, so the exception names the first absent id of this
    // shape.
    int i = R.id.avatar_2;
    ShapeableImageView avatar = (ShapeableImageView) views.ViewFinder.findChildViewById(R.id.avatar_2, rootView);
    if (avatar != null) {
      // The LinearLayout cast happens once avatar_2 is found. Any root that is neither a
      // RelativeLayout nor a LinearLayout but has that child fails here with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;
      i = R.id.title_text_11;
      EmojiTextView titleText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.title_text_11, rootView);
      if (titleText != null) {
        i = R.id.subtitle_text_6;
        EmojiTextView subtitleText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.subtitle_text_6, rootView);
        if (subtitleText != null) {
          i = R.id.v_line;
          View divider = views.ViewFinder.findChildViewById(R.id.v_line, rootView);
          if (divider != null) {
            return new UserItemBinding(rootLayout, avatar, titleText, subtitleText, divider);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  private static UserItemBinding bindUserLayout(@NonNull View rootView) {
    int id = R.id.user_item_layout;
    // This path looks views up with ViewFinder.find rather than findChildViewById, but a null
    // result is still treated as a missing view.
    BasisUserLayout userLayout = (BasisUserLayout) ViewFinder.find(id, rootView);
    if (userLayout != null) {
      id = R.id.item_name_text;
      EmojiTextView nameText = (EmojiTextView) ViewFinder.find(id, rootView);
      if (nameText != null) {
        id = R.id.divider_view;
        View dividerView = ViewFinder.find(id, rootView);
        if (dividerView != null) {
          return new UserItemBinding((RelativeLayout) rootView, userLayout, nameText,
              dividerView);
        }
      }
    }
    // id holds the last id tried, so the message names the first absent view of the RelativeLayout
    // shape.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Returns null when the LinearLayout shape was bound; getRoot covers both shapes.
   */
  @Nullable
  public final RelativeLayout getRootLayout() {
    return this.rootLayout;
  }
}
