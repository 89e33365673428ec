/*
 * Binds a pre-inflated text row with two text views and a divider, all required, and keeps no root
 * reference. Lookups run through name, second_text_4 and v_line in that order, and the first null
 * one becomes a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class TextRowBinding {
  @NonNull
  public final EmojiTextView firstText;

  @NonNull
  public final EmojiTextView secondText;

  @NonNull
  public final View divider;

  private TextRowBinding(@NonNull EmojiTextView firstText, @NonNull EmojiTextView secondText,
      @NonNull View divider) {
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      EmojiTextView firstText = ViewFinder.findChildViewById(id, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text_4;
      EmojiTextView secondText = ViewFinder.findChildViewById(id, rootView);
      if (secondText == null) {
        break missingId;
      }

      // Typed as plain View, so the divider may be any view class in XML.
      id = R.id.v_line;
      View dividerBottom = ViewFinder.findChildViewById(id, rootView);
      if (dividerBottom == null) {
        break missingId;
      }

      // This is reached only when all three children exist; the root must then be a LinearLayout,
      // or ClassCastException is thrown.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      return new TextRowBinding(firstText, secondText, dividerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
