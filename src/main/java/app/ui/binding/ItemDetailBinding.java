/*
 * Binds an existing detail row view, a RelativeLayout holding name and value texts and a divider.
 * bind casts the root first, then requires four children in order, and throws a
 * NullPointerException naming the first one absent. The tips text is required but not stored. The
 * root is exposed as a public field rather than through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ItemDetailBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final EmojiTextView valueText;

  @NonNull
  public final View divider;

  private ItemDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull EmojiTextView nameText, @NonNull EmojiTextView valueText, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.valueText = valueText;
    this.divider = divider;
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException even when every child exists.
    int id;
    missingId: {
      id = R.id.name_text_4;
      EmojiTextView nameText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      EmojiTextView labelText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (labelText == null) {
        break missingId;
      }

      // valueText is bound from the label_text id.
      id = R.id.label_text;
      EmojiTextView valueText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = ViewFinder.findChildView(id, rootView);
      if (divider == null) {
        break missingId;
      }

      return new ItemDetailBinding(rootLayout, nameText, valueText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
