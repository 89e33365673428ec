/*
 * Inflates recycler_page3 and binds its single refreshable recycler view, exposing the
 * LinearLayout root through getRoot. With only one lookup, the only failure reported by name is a
 * missing recycler_view_7.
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

public final class RecyclerPageBinding3 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRefreshRecyclerView recyclerView;

  private RecyclerPageBinding3(@NonNull LinearLayout rootView,
      @NonNull XRefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A non-null parent only shapes layout parameters; with attachToRoot false, adding getRoot()
    // to a container is left to the caller.
    View rootView = inflater.inflate(R.layout.recycler_page3, parent, false);
    int id;
    missingId: {
      id = R.id.recycler_view_7;
      XRefreshRecyclerView recyclerView = ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // A root element that is not a LinearLayout throws ClassCastException here.
      return new RecyclerPageBinding3((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
