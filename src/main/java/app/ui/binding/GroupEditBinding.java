/*
 * Inflates the group editing form and binds its category picker, avatar input, name and info
 * inputs, title text and submit row. inflate looks up the six children in a fixed order, casting
 * the root to RelativeLayout partway through. It returns a binding or throws a
 * NullPointerException naming the first missing id. getRoot returns that RelativeLayout for the
 * caller to add to the parent passed in, since inflation does not attach it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.AvatarInputLayout;
import com.veldevio.sirius.ui.component.layout.InfoInputLayout;
import com.veldevio.sirius.ui.group.layout.GroupCategoriesLayout;

import views.ViewFinder;

public final class GroupEditBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GroupCategoriesLayout groupCategoriesLayout;

  @NonNull
  public final AvatarInputLayout avatarInputLayout;

  @NonNull
  public final InfoInputLayout nameInputLayout;

  @NonNull
  public final InfoInputLayout infoInputLayout;

  @NonNull
  public final EmojiTextView titleText;

  /** The create/save button (group_edit's "layout" row). */
  @NonNull
  public final LinearLayout submitButton;

  private GroupEditBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupCategoriesLayout groupCategoriesLayout,
      @NonNull AvatarInputLayout avatarInputLayout, @NonNull InfoInputLayout nameInputLayout,
      @NonNull InfoInputLayout infoInputLayout, @NonNull EmojiTextView titleText,
      @NonNull LinearLayout submitButton) {
    this.rootView = rootView;
    this.groupCategoriesLayout = groupCategoriesLayout;
    this.avatarInputLayout = avatarInputLayout;
    this.nameInputLayout = nameInputLayout;
    this.infoInputLayout = infoInputLayout;
    this.titleText = titleText;
    this.submitButton = submitButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the parent generate LayoutParams for the root
    // from its layout_ attributes without adding it; a null parent skips that step.
    View rootView = inflater.inflate(R.layout.group_edit, parent, false);
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.group_categories_layout;
      GroupCategoriesLayout groupCategoriesLayout = (GroupCategoriesLayout) ViewFinder.findChildView(id, rootView);
      if (groupCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.avatar_input_layout;
      AvatarInputLayout avatarInputLayout = (AvatarInputLayout) ViewFinder.findChildView(id, rootView);
      if (avatarInputLayout == null) {
        break missingId;
      }

      // Both text inputs share the InfoInputLayout type and differ only by id, so swapping
      // name_input_layout and info_input_layout would still compile but would bind the wrong
      // fields.
      id = R.id.name_input_layout;
      InfoInputLayout nameInputLayout = (InfoInputLayout) ViewFinder.findChildView(id, rootView);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.info_input_layout;
      InfoInputLayout infoInputLayout = (InfoInputLayout) ViewFinder.findChildView(id, rootView);
      if (infoInputLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (layout == null) {
        break missingId;
      }

      // This cast sits between lookups: a root that is not a RelativeLayout throws
      // ClassCastException only once the first five children were found, before count_text_2 is
      // checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.count_text_2;
      EmojiTextView titleText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The constructor takes the submit row as its last parameter, so layout goes last here even
      // though it was looked up fifth.
      return new GroupEditBinding(rootLayout, groupCategoriesLayout, avatarInputLayout, nameInputLayout, infoInputLayout, titleText, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
