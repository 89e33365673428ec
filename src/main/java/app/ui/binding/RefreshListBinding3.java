/*
 * Inflates the refresh_list3 layout itself and binds its refreshable recycler plus an included
 * layout, which it wraps through ToolbarBinding.bind. Unlike the bind-only wrappers, inflate
 * creates a fresh view tree, and the root it returns is attached to no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

public final class RefreshListBinding3 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRefreshRecyclerView refreshRecycler;

  @NonNull
  public final ToolbarBinding emptyState;

  private RefreshListBinding3(@NonNull LinearLayout rootView,
      @NonNull XRefreshRecyclerView refreshRecycler, @NonNull ToolbarBinding emptyState) {
    this.rootView = rootView;
    this.refreshRecycler = refreshRecycler;
    this.emptyState = emptyState;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false yields a detached root. With no parent,
    // layout parameters declared on the layout's root element are not applied.
    View root = inflater.inflate(R.layout.refresh_list3, null, false);
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.refresh_recycler;
      XRefreshRecyclerView refreshRecycler = (XRefreshRecyclerView) ViewFinder.findChildViewById(id, root);
      if (refreshRecycler == null) {
        break missingId;
      }

      // The included layout's own children are resolved by ToolbarBinding.bind, and emptyState
      // keeps that nested binding rather than the raw view.
      id = R.id.included_layout;
      View emptyState = ViewFinder.findChildViewById(id, root);
      if (emptyState == null) {
        break missingId;
      }

      ToolbarBinding emptyState1 = ToolbarBinding.bind(emptyState);
      // root must be a LinearLayout for this cast to succeed. A failure inside ToolbarBinding.bind
      // on the line above propagates out of inflate unchanged.
      return new RefreshListBinding3((LinearLayout) root, refreshRecycler, emptyState1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
