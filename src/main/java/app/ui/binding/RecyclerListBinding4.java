/*
 * Inflates the recycler_list layout, binds its single XRefreshRecyclerView child and keeps the
 * root cast to LinearLayout for getRoot. A missing list child ends in a NullPointerException
 * naming the resource, so a returned binding always has both references set.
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

import views.ViewFinder;

public final class RecyclerListBinding4 {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final XRefreshRecyclerView list;

  private RecyclerListBinding4(@NonNull LinearLayout root, @NonNull XRefreshRecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null. With attachToRoot false it only supplies layout params when present, and
    // the caller must still add the returned root to a container itself.
    View rootView = inflater.inflate(R.layout.recycler_list, parent, false);
    int id;
    missingId: {
      id = R.id.list;
      XRefreshRecyclerView list =
          (XRefreshRecyclerView) ViewFinder.findChildViewById(R.id.list, rootView);
      if (list == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new RecyclerListBinding4((LinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
