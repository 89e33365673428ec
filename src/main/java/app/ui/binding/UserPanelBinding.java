/*
 * Binds a user panel: it looks up a RelativeLayout child, a user layout and a name text, and
 * checks that the passed view is a LinearLayout. bind checks three ids in order inside a labeled
 * block, and the first null one becomes a NullPointerException message. The public rootView field
 * holds the controller_layout child, not the view passed to bind, and the class has no getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

public final class UserPanelBinding {
   
  /**
   * Public and set from the controller_layout child found by bind, not from the view argument.
   */
  @NonNull public final RelativeLayout rootView;

  @NonNull public final BasisUserLayout userLayout;

  @NonNull public final EmojiTextView nameText;

  private UserPanelBinding(@NonNull RelativeLayout rootView, @NonNull BasisUserLayout userLayout,
      @NonNull EmojiTextView nameText) {
    this.rootView = rootView;
    this.userLayout = userLayout;
    this.nameText = nameText;
  }

  @NonNull
  public static UserPanelBinding bind(@NonNull View view) {
    
    int id;
    missingId: {
      id = R.id.controller_layout;
      // The child controller_layout must be a RelativeLayout, or the cast throws
      // ClassCastException before any null check.
      RelativeLayout rootView = (RelativeLayout) ViewFinder.findChild(id, view);
      if (rootView == null) {
        break missingId;
      }

      id = R.id.avatar_panel;
      BasisUserLayout userLayout = (BasisUserLayout) ViewFinder.findChild(id, view);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.text_name;
      EmojiTextView nameText = (EmojiTextView) ViewFinder.findChild(id, view);
      if (nameText == null) {
        break missingId;
      }

      // The argument must be a LinearLayout; this cast runs only after all three children are
      // found and throws ClassCastException otherwise.
      LinearLayout rootLayout = (LinearLayout) view;

      return new UserPanelBinding(rootView, userLayout, nameText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
