/*
 * Wraps a loading view: bind finds a spinner, a message text and a divider under the given root
 * and throws with the resource name of the first absent one. On success it stores them together
 * with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class LoadingBinding2 {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SpinKitView spinner;

  @NonNull
  public final EmojiTextView message;

  /**
   * Typed as plain View, so any view class under loading_divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private LoadingBinding2(@NonNull LinearLayout root, @NonNull SpinKitView spinner,
      @NonNull EmojiTextView message, @NonNull View divider) {
    this.root = root;
    this.spinner = spinner;
    this.message = message;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spinner;
      SpinKitView spinner = (SpinKitView) ViewFinder.findChildViewById(R.id.spinner, rootView);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.message;
      EmojiTextView message = (EmojiTextView) ViewFinder.findChildViewById(R.id.message, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.loading_divider;
      // No cast here, so unlike the two lookups above this one cannot throw ClassCastException;
      // only a null result fails it.
      View divider = ViewFinder.findChildViewById(R.id.loading_divider, rootView);
      if (divider == null) {
        break missingId;
      }

      // The cast happens last, so a root of the wrong type is reported only after all three
      // children were found.
      return new LoadingBinding2((LinearLayout) rootView, spinner, message, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
