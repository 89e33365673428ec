/*
 * Inflates page_container with no parent and binds its content frame plus a nested ToolbarBinding
 * built from the included layout. A missing frame or include raises a NullPointerException naming
 * the ID. The ConstraintLayout root is exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class PageContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ToolbarBinding toolbar;

  private PageContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root in the XML are not applied. The
    // caller must supply LayoutParams when adding the root.
    View root = inflater.inflate(R.layout.page_container, null, false);
    int id;
    // id holds the view being looked up, so a missing one can be named below.
    missingId: {
      id = R.id.content_frame_2;
      FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildView(R.id.content_frame_2, root);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.included_layout;
      View toolbar = ViewFinder.findChildView(R.id.included_layout, root);
      if (toolbar == null) {
        break missingId;
      }
      // Only a null lookup reaches the missing-ID message. Anything thrown by this nested bind
      // propagates to the caller as is.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      return new PageContainerBinding((ConstraintLayout) root, contentFrame, toolbarBinding);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
