/*
 * Inflates the recycler_only layout and binds its single XRefreshRecyclerView, returning the
 * LinearLayout root through getRoot.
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

public final class RecyclerOnlyBinding {
   @NonNull
   private final LinearLayout rootLayout;

   @NonNull
   public final XRefreshRecyclerView listView;

   private RecyclerOnlyBinding(@NonNull LinearLayout rootLayout, @NonNull XRefreshRecyclerView listView) {
      this.rootLayout = rootLayout;
      this.listView = listView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static RecyclerOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
      // attachToRoot is false, so parent only supplies layout params and the caller must add the
      // view to a hierarchy itself.
      View view = inflater.inflate(R.layout.recycler_only, parent, false);
      // The root is cast before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when the list exists.
      LinearLayout rootView = (LinearLayout)view;
      int viewId = R.id.recycler_list;
      XRefreshRecyclerView listView = (XRefreshRecyclerView)ViewFinder.findChildViewById(R.id.recycler_list, view);
      if (listView == null) {
         // Set again to the same value, so the message always names R.id.recycler_list.
         viewId = R.id.recycler_list;
         String resourceName = view.getResources().getResourceName(viewId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new RecyclerOnlyBinding(rootView, listView);
      }
   }
}
