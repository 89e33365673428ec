/*
 * Binds an existing view whose root is a ConstraintLayout and exposes the single AppCompatTextView
 * found under R.id.text.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.veldevio.sirius.R;

public final class TextItemBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView text;

  private TextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    AppCompatTextView text = (AppCompatTextView) views.ViewFinder
        .findChildViewById(R.id.text, rootView);
    // With only one lookup no running id variable is needed, and the message always names
    // R.id.text.
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast follows the lookup, so a root of another type that still has a text child fails
    // with ClassCastException.
    return new TextItemBinding((ConstraintLayout) rootView, text);
  }
}
