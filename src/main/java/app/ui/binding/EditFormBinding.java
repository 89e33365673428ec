/*
 * Inflates the edit screen layout itself and binds its two edit fields, a hint text and an
 * included toolbar. inflate creates the tree with no parent, then resolves each ID in order. It
 * wraps the included toolbar view in its own ToolbarBinding before it continues. A null lookup at
 * any step sends control to the shared throw, which names the missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;

public final class EditFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final AppCompatEditText secondInputText;

  @NonNull
  public final ToolbarBinding includedBar;

  @NonNull
  public final AppCompatTextView hintText;

  private EditFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText inputText, @NonNull AppCompatEditText secondInputText,
      @NonNull ToolbarBinding includedBar, @NonNull AppCompatTextView hintText) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.secondInputText = secondInputText;
    this.includedBar = includedBar;
    this.hintText = hintText;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached and its XML layout_
    // attributes are not applied against any parent. The caller has to attach it.
    View rootView = inflater.inflate(R.layout.activity_edit, null, false);
    int id;
    missingId: {
      id = R.id.input_text;
      AppCompatEditText inputText =
          (AppCompatEditText) views.ViewFinder.findChildViewById(id, rootView);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.second_input_text;
      AppCompatEditText secondInputText =
          (AppCompatEditText) views.ViewFinder.findChildViewById(id, rootView);
      if (secondInputText == null) {
        break missingId;
      }

      id = R.id.included_bar;
      // Fetched as a plain View and only then passed to ToolbarBinding.bind, so a missing include
      // is reported under included_bar before any of the toolbar's own children are looked at.
      View includedBar = views.ViewFinder.findChildViewById(id, rootView);
      if (includedBar == null) {
        break missingId;
      }
      // Anything ToolbarBinding.bind throws is not caught here and leaves this method directly,
      // before hint_text is checked.
      ToolbarBinding bindingIncludedBar = ToolbarBinding.bind(includedBar);

      id = R.id.hint_text;
      AppCompatTextView hintText =
          (AppCompatTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (hintText == null) {
        break missingId;
      }

      return new EditFormBinding((ConstraintLayout) rootView, inputText, secondInputText,
          bindingIncludedBar, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
