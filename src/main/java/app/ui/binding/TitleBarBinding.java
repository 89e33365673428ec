/*
 * Inflates the title_bar layout, requires both a back icon and a label, and keeps only the label
 * and the ConstraintLayout root. The back icon is checked but not stored, so callers that need it
 * must reach it from getRoot themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class TitleBarBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView label;

  private TitleBarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView label) {
    this.root = root;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false leave the root detached for the caller to add.
    View rootView = inflater.inflate(R.layout.title_bar, null, false);
    int id;
    missingId: {
      // back_icon must exist and be an AppCompatImageView for inflate to succeed, though no field
      // keeps it.
      id = R.id.back_icon;
      AppCompatImageView backButton =
          (AppCompatImageView) ViewFinder.findChildViewById(R.id.back_icon, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = (AppCompatTextView) ViewFinder.findChildViewById(R.id.label, rootView);
      if (label == null) {
        break missingId;
      }

      return new TitleBarBinding((ConstraintLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
