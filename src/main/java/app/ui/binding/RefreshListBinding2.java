/*
 * Binds a FrameLayout-rooted list screen made of an EmptyView, a SmartRefreshLayout and a
 * RecyclerViewAtViewPager2. bind resolves the three IDs in order and throws on the first null
 * lookup. The binding does not keep the root, so there is no getRoot and callers must hold on to
 * the view they passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.EmptyView;
import com.veldevio.sirius.ui.component.widget.RecyclerViewAtViewPager2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding2 {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  private RefreshListBinding2(@NonNull EmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerViewAtViewPager2 recyclerView) {
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = (EmptyView) views.ViewFinder.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) views.ViewFinder.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      // The lookup uses pager_recycler_view rather than recycler_view, so the layout must define
      // that ID.
      id = R.id.pager_recycler_view;
      RecyclerViewAtViewPager2 recyclerView =
          (RecyclerViewAtViewPager2) views.ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout.
      FrameLayout layout = (FrameLayout) rootView;
      // Only the three children are passed on; the root is not retained.
      return new RefreshListBinding2(emptyView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
