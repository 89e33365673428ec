/*
 * Checks that a view holds a TagContainerLayout under tag_container and that the view itself is a
 * FrameLayout, then keeps only the tag container. A missing child throws a NullPointerException
 * naming the resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import co.lujun.androidtagview.TagContainerLayout;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class TagContainerBinding {
  @NonNull
  public final TagContainerLayout tagContainer;

  private TagContainerBinding(@NonNull TagContainerLayout tagContainer) {
    this.tagContainer = tagContainer;
  }

  /**
   * With a single lookup, id can only be R.id.tag_container when the throw is reached.
   */
  @NonNull
  public static TagContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tag_container;
      TagContainerLayout tagContainer =
          (TagContainerLayout) ViewFinder.findChildViewById(R.id.tag_container, rootView);
      if (tagContainer == null) {
        break missingId;
      }

      // The root view is expected to be a FrameLayout; it is not kept.
      FrameLayout root = (FrameLayout) rootView;
      return new TagContainerBinding(tagContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
