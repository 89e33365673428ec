/*
 * Inflates search_list3 without a parent and binds a search bar, a refreshable recycler view and
 * an included section wrapped in its own EmptyStateBinding. inflate looks up three IDs in order,
 * then hands the included view to EmptyStateBinding.bind. A missing ID in this layout raises
 * NullPointerException naming it. Anything the nested bind throws propagates unchanged, since no
 * catch surrounds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.SearchLayout;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

/**
 * This has the same shape as XRefreshListBinding3 plus a SearchLayout. The included view shares ID
 * R.id.included_layout with that binding but sits in a different inflated layout.
 */
public final class SearchListBinding3 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final XRefreshRecyclerView recyclerView;

  @NonNull
  public final EmptyStateBinding includedSearchBar;

  private SearchListBinding3(@NonNull LinearLayout rootView, @NonNull SearchLayout searchLayout,
      @NonNull XRefreshRecyclerView recyclerView, @NonNull EmptyStateBinding includedSearchBar) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.recyclerView = recyclerView;
    this.includedSearchBar = includedSearchBar;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout attributes are not applied until the view is
    // added to a container.
    View rootView = inflater.inflate(R.layout.search_list3, null, false);
    int id;
    missingId: {
      id = R.id.ly_search;
      SearchLayout searchLayout = ViewFinder.findChildViewById(id, rootView);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_8;
      XRefreshRecyclerView recyclerView = ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.included_layout;
      View includedSearchBar = ViewFinder.findChildViewById(id, rootView);
      if (includedSearchBar == null) {
        break missingId;
      }
      // This runs only after the included view was found, so the nested bind never receives null
      // from this caller.
      EmptyStateBinding binding_includedSearchBar = EmptyStateBinding.bind(includedSearchBar);

      return new SearchListBinding3((LinearLayout) rootView, searchLayout, recyclerView,
          binding_includedSearchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
