/*
 * Inflates x_refresh_list3 with no parent and binds a refreshable recycler view plus an included
 * section wrapped in an EmptyStateBinding, exposing the LinearLayout root through getRoot. inflate
 * fails with NullPointerException naming the ID if either child is missing. Exceptions from the
 * nested EmptyStateBinding.bind reach the caller unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

public final class XRefreshListBinding3 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRefreshRecyclerView recyclerView;

  @NonNull
  public final EmptyStateBinding includedSearchBar;

  private XRefreshListBinding3(@NonNull LinearLayout rootView,
      @NonNull XRefreshRecyclerView recyclerView, @NonNull EmptyStateBinding includedSearchBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.includedSearchBar = includedSearchBar;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XRefreshListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root's XML layout attributes are ignored until it is placed
    // in a container.
    View rootView = inflater.inflate(R.layout.x_refresh_list3, null, false);
    int id;
    missingId: {
      id = R.id.recycler_view_11;
      XRefreshRecyclerView recyclerView = ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.included_layout;
      View includedSearchBar = ViewFinder.findChildViewById(id, rootView);
      if (includedSearchBar == null) {
        break missingId;
      }
      EmptyStateBinding binding_includedSearchBar = EmptyStateBinding.bind(includedSearchBar);

      // The root cast happens last, after the nested bind, so a wrong root type is reported only
      // once both children were found.
      return new XRefreshListBinding3((LinearLayout) rootView, recyclerView,
          binding_includedSearchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
