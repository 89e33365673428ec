/*
 * Inflates a layout whose root LinearLayout holds one refreshable recycler list, and binds that
 * list. inflate casts the root, looks up the list, and returns a binding or throws a
 * NullPointerException naming the missing id. getRoot gives the root back for the caller to add to
 * parent.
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

public final class RecyclerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRefreshRecyclerView recyclerView;

  private RecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull XRefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent, if given, only supplies LayoutParams for the root and does
    // not receive it as a child.
    View rootView = inflater.inflate(R.layout.recycler, parent, false);
    // The cast runs before the lookup, so a non-LinearLayout root fails with ClassCastException
    // even when the list exists.
    LinearLayout rootLayout = (LinearLayout) rootView;
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.recycler_list;
      XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) ViewFinder.findChildView(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerBinding(rootLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
