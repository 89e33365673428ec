/*
 * Binds a ConstraintLayout root that contains a single refreshable recycler view. bind makes one
 * lookup. If it returns null, the exception names recycler_view; otherwise the root is cast and
 * both views are stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

public final class RecyclerBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRefreshRecyclerView recyclerView;

  private RecyclerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull XRefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      XRefreshRecyclerView recyclerView =
          (XRefreshRecyclerView) views.ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of another layout type fails here with ClassCastException, not with the
      // missing-view message.
      return new RecyclerBinding2((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
