/*
 * Inflates the frame container layout with no parent and exposes the LinearLayout root and its
 * FrameLayout child. inflate fails with a NullPointerException naming the ID if the child is not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class FrameContainerBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout frameContainer;

  private FrameContainerBinding(@NonNull LinearLayout root, @NonNull FrameLayout frameContainer) {
    this.root = root;
    this.frameContainer = frameContainer;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes do not produce layout parameters, so the
    // container the caller later adds it to decides them.
    View rootView = inflater.inflate(R.layout.frame_container, null, false);
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) ViewFinder.findView(id, rootView);
      if (frameContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FrameContainerBinding((LinearLayout) rootView, frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
