/*
 * Inflates recycler_panel and finds its XRefreshRecyclerView and an included view, which it binds
 * through ToolbarBinding.bind. It returns both together with the LinearLayout root. The list is
 * checked before the included view, and viewId names whichever lookup returned null in the
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

public final class RecyclerPanelBinding {
   @NonNull
   private final LinearLayout rootLayout;

   @NonNull
   public final XRefreshRecyclerView listView;

   @NonNull
   public final ToolbarBinding includedPanel;

   private RecyclerPanelBinding(@NonNull LinearLayout rootLayout, @NonNull XRefreshRecyclerView listView, @NonNull ToolbarBinding includedPanel) {
      this.rootLayout = rootLayout;
      this.listView = listView;
      this.includedPanel = includedPanel;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent no layout params come from a container; the caller attaches getRoot()
      // and sets params.
      View root = inflater.inflate(R.layout.recycler_panel, null, false);
      int viewId = R.id.list_view;
      XRefreshRecyclerView listView = (XRefreshRecyclerView)ViewFinder.findChildViewById(R.id.list_view, root);
      if (listView != null) {
         viewId = R.id.included_layout;
         View includedPanelView = ViewFinder.findChildViewById(R.id.included_layout, root);
         if (includedPanelView != null) {
            // Exceptions from ToolbarBinding.bind propagate from here as they are, without the
            // missing-view message below.
            ToolbarBinding includedPanel = ToolbarBinding.bind(includedPanelView);
            // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
            return new RecyclerPanelBinding((LinearLayout)root, listView, includedPanel);
         }
      }

      String resourceName = root.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
