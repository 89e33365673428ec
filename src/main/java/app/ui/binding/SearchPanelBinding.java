/*
 * Inflates search_panel and binds a back icon, an XRefreshRecyclerView list and a SearchLayout,
 * keeping the LinearLayout root for getRoot. inflate performs three required lookups. It either
 * returns a binding whose fields all hold found views or throws a NullPointerException naming the
 * missing id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.SearchLayout;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

public final class SearchPanelBinding {
   @NonNull
   private final LinearLayout rootLayout;

   @NonNull
   public final AppCompatImageView backIcon;

   @NonNull
   public final XRefreshRecyclerView listView;

   @NonNull
   public final SearchLayout searchLayout;

   private SearchPanelBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView backIcon, @NonNull XRefreshRecyclerView listView, @NonNull SearchLayout searchLayout) {
      this.rootLayout = rootLayout;
      this.backIcon = backIcon;
      this.listView = listView;
      this.searchLayout = searchLayout;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the inflated root gets no container layout params and is not attached;
      // the caller must add getRoot() to a hierarchy.
      View root = inflater.inflate(R.layout.search_panel, null, false);
      // Lookups run in the order back icon, list, search layout. The first null stops the chain
      // and viewId names it in the exception, for example R.id.list_view_2 when the list is absent.
      int viewId = R.id.image_one_2;
      AppCompatImageView backIcon = (AppCompatImageView)ViewFinder.findChildViewById(R.id.image_one_2, root);
      if (backIcon != null) {
         viewId = R.id.list_view_2;
         XRefreshRecyclerView listView = (XRefreshRecyclerView)ViewFinder.findChildViewById(R.id.list_view_2, root);
         if (listView != null) {
            viewId = R.id.ly_search;
            SearchLayout searchLayout = (SearchLayout)ViewFinder.findChildViewById(R.id.ly_search, root);
            if (searchLayout != null) {
               // The root is cast only here, so a layout whose root is not a LinearLayout throws
               // ClassCastException after all three views are found.
               return new SearchPanelBinding((LinearLayout)root, backIcon, listView, searchLayout);
            }
         }
      }

      // Resolving viewId to a resource name makes the message show the id's package:id/name form
      // rather than a raw integer.
      String resourceName = root.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
