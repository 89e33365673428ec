/*
 * Checks an inflated input-with-counter view for four children and returns a holder for the input
 * and its two labels; the fourth child is a container that is only verified. As in the other bind
 * methods here, id tracks the current lookup so a missing child is reported by its resource name,
 * and the root is cast but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.MaxCountEditText;

import views.ViewFinder;

public final class EditTextWithCountBinding {
  @NonNull
  public final MaxCountEditText input;

  @NonNull
  public final EmojiTextView countLabel;

  @NonNull
  public final EmojiTextView hintLabel;

  private EditTextWithCountBinding(@NonNull MaxCountEditText input,
      @NonNull EmojiTextView countLabel, @NonNull EmojiTextView hintLabel) {
    this.input = input;
    this.countLabel = countLabel;
    this.hintLabel = hintLabel;
  }

  /**
   * count_container must exist for the bind to succeed even though no field holds it. The order of
   * checks decides which ID is reported when several are absent.
   */
  @NonNull
  public static EditTextWithCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_container;
      LinearLayout countContainer =
          (LinearLayout) ViewFinder.findChildViewById(R.id.count_container, rootView);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.input;
      MaxCountEditText input = (MaxCountEditText) ViewFinder.findChildViewById(R.id.input, rootView);
      if (input == null) {
        break missingId;
      }

      id = R.id.count_label;
      EmojiTextView countLabel =
          (EmojiTextView) ViewFinder.findChildViewById(R.id.count_label, rootView);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.hint_label;
      EmojiTextView hintLabel =
          (EmojiTextView) ViewFinder.findChildViewById(R.id.hint_label, rootView);
      if (hintLabel == null) {
        break missingId;
      }

      // The root view is expected to be a LinearLayout; it is not kept.
      LinearLayout root = (LinearLayout) rootView;
      // Only three of the four found views reach the constructor, and there is no getRoot, so
      // callers must keep their own reference to rootView.
      return new EditTextWithCountBinding(input, countLabel, hintLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
