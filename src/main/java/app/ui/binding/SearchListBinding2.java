/*
 * Binds an existing search screen: a LinearLayout container, a search bar and a refreshable
 * recycler view, each found under the root by ID. bind stops at the first absent child and raises
 * a NullPointerException naming it. The root itself is only checked by a cast and is not kept.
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

public final class SearchListBinding2 {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SearchLayout searchBar;

  @NonNull
  public final XRefreshRecyclerView recyclerView;

  private SearchListBinding2(@NonNull LinearLayout container, @NonNull SearchLayout searchBar,
      @NonNull XRefreshRecyclerView recyclerView) {
    this.container = container;
    this.searchBar = searchBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so a missing one can be named below.
    missingId: {
      id = R.id.frame_container;
      LinearLayout container = (LinearLayout) ViewFinder.findChildView(R.id.frame_container, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.ly_search;
      SearchLayout searchBar = (SearchLayout) ViewFinder.findChildView(R.id.ly_search, rootView);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_8;
      XRefreshRecyclerView recyclerView =
          (XRefreshRecyclerView) ViewFinder.findChildView(R.id.recycler_view_8, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs only once all three children are found. A root that is not a
      // CoordinatorLayout throws ClassCastException here instead of a missing-view error.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new SearchListBinding2(container, searchBar, recyclerView);
    }
    // For example, without ly_search, id stays R.id.ly_search and the message ends in
    // id/ly_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
