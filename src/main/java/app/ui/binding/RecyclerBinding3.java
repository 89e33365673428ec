/*
 * Inflates the refreshable list layout with an optional parent but does not attach it, then
 * exposes its one required recycler view together with the LinearLayout root.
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

/**
 * 可刷新列表的视图绑定。
 */
@SuppressWarnings("unused")
public final class RecyclerBinding3 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRefreshRecyclerView recyclerView;

  private RecyclerBinding3(@NonNull LinearLayout rootView,
      @NonNull XRefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A non-null parent supplies layout parameters for the root, while false leaves the view
    // unattached so the caller decides where it goes. With a null parent, the root's layout
    // parameters are dropped.
    View rootView = inflater.inflate(R.layout.view_recycler_auction, parent, false);
    // The root cast runs before the lookup, so a wrong root type fails with ClassCastException
    // even when the recycler view exists.
    LinearLayout root = (LinearLayout) rootView;

    @SuppressWarnings("SpellCheckingInspection")
    XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) ViewFinder.findChildViewById(R.id.recycler_view, rootView);
    if (recyclerView == null) {
      @SuppressWarnings("SpellCheckingInspection")
      String missingId = rootView.getResources().getResourceName(R.id.recycler_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerBinding3(root, recyclerView);
  }
}
