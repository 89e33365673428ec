/*
 * Inflates the recycler list layout and exposes its single refreshable recycler view together with
 * the LinearLayout root, which is returned by getRoot. A missing R.id.recycler_list ends inflate
 * with a NullPointerException naming that id.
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

public final class RecyclerListBinding2 {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRefreshRecyclerView list;

  private RecyclerListBinding2(@NonNull LinearLayout rootView, @NonNull XRefreshRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params here. attachToRoot false leaves adding the root to the
    // caller, and a null parent is allowed.
    View root = inflater.inflate(R.layout.recycler_list2, parent, false);
    // The root is cast before the lookup, so a wrong root type fails with ClassCastException
    // before the recycler id is checked.
    LinearLayout rootLayout = (LinearLayout) root;
    int i = R.id.recycler_list;
    XRefreshRecyclerView list = (XRefreshRecyclerView) views.ViewFinder.findChildViewById(R.id.recycler_list, root);
    if (list == null) {
      String missingId = root.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerListBinding2(rootLayout, list);
  }
}
