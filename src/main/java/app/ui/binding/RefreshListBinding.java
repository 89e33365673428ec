/*
 * Inflates a layout with a LinearLayout root and a single XRefreshRecyclerView and holds both for
 * the caller. The root cast comes first, so a root of another type fails with ClassCastException
 * before recycler_list is searched. If that id is absent, a NullPointerException names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

public final class RefreshListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRefreshRecyclerView recyclerView;

  private RefreshListBinding(@NonNull LinearLayout rootView,
      @NonNull XRefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With a non-null parent the inflater can build layout params for the root from it, but since
    // attachToRoot is false the view is not added to that parent.
    View root = inflater.inflate(R.layout.refresh_list_00ae, parent, false);
    LinearLayout rootLayout = (LinearLayout) root;
    int id;
    missingId: {
      id = R.id.recycler_list;
      XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) views.ViewFinder.findChildViewById(R.id.recycler_list, root);
      if (recyclerView == null) {
        break missingId;
      }

      return new RefreshListBinding(rootLayout, recyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
