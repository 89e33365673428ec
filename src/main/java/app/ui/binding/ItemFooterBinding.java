/*
 * Binds an inflated footer item by looking up four children in order and storing them in a binding
 * that keeps no reference to the root. If any lookup yields null, bind throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ItemFooterBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  public final EmojiTextView subtitleText;

  @NonNull
  public final View divider;

  private ItemFooterBinding(@NonNull LinearLayout container, @NonNull EmojiTextView titleText,
      @NonNull EmojiTextView subtitleText, @NonNull View divider) {
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewFinder.findView(R.id.container, view);
      if (container == null) {
        break missingId;
      }

      id = R.id.level_text;
      // titleText is found under level_text, not under an ID matching its field name, so renaming
      // either the field or the layout ID means checking the other side.
      EmojiTextView titleText = (EmojiTextView) ViewFinder.findView(R.id.level_text, view);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      // Likewise, subtitleText comes from extra_text, an ID that other bindings in this package
      // also look up for different fields.
      EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findView(R.id.extra_text, view);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View, so a view of any type with this ID is accepted.
      View divider = ViewFinder.findView(R.id.divider, view);
      if (divider == null) {
        break missingId;
      }

      LinearLayout rootView = (LinearLayout) view;
      return new ItemFooterBinding(container, titleText, subtitleText, divider);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
