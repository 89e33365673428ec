/*
 * Inflates a layout whose LinearLayout root holds an XRefreshRecyclerView, and keeps both. inflate
 * casts the root before any lookup, then searches for recycler_list; if that id is missing, a
 * NullPointerException names it.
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

public final class RecyclerListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRefreshRecyclerView recyclerView;

  private RecyclerListBinding(@NonNull LinearLayout rootView,
      @NonNull XRefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null; it is only passed to the inflater with attachToRoot false, so the root is
   * returned unattached and the caller must add it to a parent itself.
   */
  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.recycler_list_00af, parent, false);
    LinearLayout rootLayout = (LinearLayout) root;
    int id;
    missingId: {
      id = R.id.recycler_list;
      XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) views.ViewFinder.findChildViewById(R.id.recycler_list, root);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerListBinding(rootLayout, recyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
