/*
 * Binds an existing labeled input view, a LinearLayout with an emoji-aware edit field and a title
 * text. bind requires both children in order and throws a NullPointerException naming the first
 * one missing. No root reference is kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class TextInputBinding {
  @NonNull
  public final EmojiEditText inputText;

  @NonNull
  public final EmojiTextView titleText;

  private TextInputBinding(@NonNull EmojiEditText inputText,
      @NonNull EmojiTextView titleText) {
    this.inputText = inputText;
    this.titleText = titleText;
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.input_text;
      EmojiEditText inputText = (EmojiEditText) ViewFinder.findChildView(id, rootView);
      if (inputText == null) {
        break missingId;
      }

      // titleText is bound from the label_text id.
      id = R.id.label_text;
      EmojiTextView titleText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast follows both lookups, so a wrong root type throws ClassCastException
      // only when both children exist.
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new TextInputBinding(inputText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
