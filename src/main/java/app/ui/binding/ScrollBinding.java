/*
 * Binds an existing horizontal scroll view to the LinearLayout that holds its scrolling content.
 * bind requires that one child and throws a NullPointerException naming its id if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ScrollBinding {
  @NonNull
  public final LinearLayout scrollContainer;

  private ScrollBinding(@NonNull LinearLayout scrollContainer) {
    this.scrollContainer = scrollContainer;
  }

  @NonNull
  public static ScrollBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.frame_container;
      LinearLayout scrollContainer = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (scrollContainer == null) {
        break missingId;
      }

      // The root must be a HorizontalScrollView; the cast runs only after the container is found,
      // and the root itself is not kept.
      HorizontalScrollView rootLayout = (HorizontalScrollView) rootView;
      return new ScrollBinding(scrollContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
