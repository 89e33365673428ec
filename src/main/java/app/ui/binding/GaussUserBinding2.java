/*
 * Binds an existing user row view to its name and status texts, its divider and its preview
 * footer, without inflating anything. bind requires five children in order, starting with a text
 * container that must exist but is not exposed. It throws a NullPointerException naming the first
 * absent id. The binding keeps no root reference, so callers hold on to the view they passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.GaussUserLayout;

import views.ViewFinder;

public final class GaussUserBinding2 {
  @NonNull
  public final GaussUserLayout footerLayout;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final EmojiTextView statusText;

  @NonNull
  public final View divider;

  private GaussUserBinding2(@NonNull GaussUserLayout footerLayout,
      @NonNull EmojiTextView nameText, @NonNull EmojiTextView statusText, @NonNull View divider) {
    this.footerLayout = footerLayout;
    this.nameText = nameText;
    this.statusText = statusText;
    this.divider = divider;
  }

  @NonNull
  public static GaussUserBinding2 bind(@NonNull View view) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.text_container_2;
      LinearLayout bottomLayout = (LinearLayout) ViewFinder.findChildView(id, view);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs after the container check, so a wrong
      // root type throws ClassCastException only when text_container_2 was found.
      RelativeLayout rootLayout = (RelativeLayout) view;

      id = R.id.user_info_preview_layout;
      GaussUserLayout footerLayout = (GaussUserLayout) ViewFinder.findChildView(id, view);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.name_text_2;
      EmojiTextView nameText = (EmojiTextView) ViewFinder.findChildView(id, view);
      if (nameText == null) {
        break missingId;
      }

      // statusText is bound from the more_text id.
      id = R.id.more_text;
      EmojiTextView statusText = (EmojiTextView) ViewFinder.findChildView(id, view);
      if (statusText == null) {
        break missingId;
      }

      // v_line is read as a plain View, so any view type carrying that id satisfies the check.
      id = R.id.v_line;
      View divider = ViewFinder.findChildView(id, view);
      if (divider == null) {
        break missingId;
      }

      return new GaussUserBinding2(footerLayout, nameText, statusText, divider);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
