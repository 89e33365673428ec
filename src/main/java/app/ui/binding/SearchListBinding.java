/*
 * Binds a search screen from an existing root view. It requires a LinearLayout container, a
 * SearchLayout and a refreshable list, looked up in that order, and reports the first missing one
 * by resource name. The root is only type-checked as a CoordinatorLayout, so callers keep their
 * own reference to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.SearchLayout;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

public final class SearchListBinding {
  /**
   * A child found under the container ID, not the root view passed to bind; this class has no
   * getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SearchLayout search;

  @NonNull
  public final XRefreshRecyclerView list;

  private SearchListBinding(@NonNull LinearLayout container, @NonNull SearchLayout search,
      @NonNull XRefreshRecyclerView list) {
    this.container = container;
    this.search = search;
    this.list = list;
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(R.id.container, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.search;
      SearchLayout search = (SearchLayout) ViewFinder.findChildViewById(R.id.search, rootView);
      if (search == null) {
        break missingId;
      }

      // The list field comes from search_list, so a failure here names search_list rather than
      // list.
      id = R.id.search_list;
      XRefreshRecyclerView list =
          (XRefreshRecyclerView) ViewFinder.findChildViewById(R.id.search_list, rootView);
      if (list == null) {
        break missingId;
      }

      // The root view is expected to be a CoordinatorLayout; it is not kept.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new SearchListBinding(container, search, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
