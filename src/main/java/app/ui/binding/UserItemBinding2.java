/*
 * Binds a user list row: an arrow icon, a user layout, an item text and a divider under a
 * RelativeLayout root. bind checks ids in order inside a labeled block, and the first null lookup
 * exits with id naming it for a NullPointerException. Unlike the other bindings, it casts the root
 * partway through the lookups. A returned binding has every field set, and getRoot returns the
 * view that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

public final class UserItemBinding2 {
   
  @NonNull private final RelativeLayout rootView;

  @NonNull public final AppCompatImageView iconView;

  @NonNull public final BasisUserLayout userLayout;

  @NonNull public final EmojiTextView textView;

  @NonNull public final View dividerView;

  private UserItemBinding2(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull BasisUserLayout userLayout, @NonNull EmojiTextView textView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.userLayout = userLayout;
    this.textView = textView;
    this.dividerView = dividerView;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding2 bind(@NonNull View view) {
    
    // Holds the id being checked, so the message after the block names the first missing view.
    int id;
    missingId: {
      id = R.id.item_arrow_icon;
      AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChild(id, view);
      if (iconView == null) {
        break missingId;
      }

      // bind requires item_edit_layout as a LinearLayout; without it bind throws and names that
      // id.
      id = R.id.item_edit_layout;
      LinearLayout editLayout = (LinearLayout) ViewFinder.findChild(id, view);
      if (editLayout == null) {
        break missingId;
      }

      // This cast runs before the last three lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, even if item_user_panel or a later id is also missing.
      RelativeLayout rootView = (RelativeLayout) view;

      id = R.id.item_user_panel;
      BasisUserLayout userLayout = (BasisUserLayout) ViewFinder.findChild(id, view);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.text_item;
      EmojiTextView textView = (EmojiTextView) ViewFinder.findChild(id, view);
      if (textView == null) {
        break missingId;
      }

      id = R.id.search_line;
      // search_line is taken as any View type, the same id SearchPageBinding requires.
      View dividerView = ViewFinder.findChild(id, view);
      if (dividerView == null) {
        break missingId;
      }

      return new UserItemBinding2(rootView, iconView, userLayout, textView, dividerView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
