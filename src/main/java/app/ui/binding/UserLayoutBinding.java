/*
 * Wraps the BasisUserLayout with id R.id.user_info_preview_layout under a given root; bind throws
 * a NullPointerException naming that id when the lookup returns null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

public final class UserLayoutBinding {
   @NonNull
   public final BasisUserLayout userLayout;

   private UserLayoutBinding(@NonNull BasisUserLayout userLayout) {
      this.userLayout = userLayout;
   }

   @NonNull
   public static UserLayoutBinding bind(@NonNull View rootView) {
      int viewId = R.id.user_info_preview_layout;
      // The cast assumes the view at this id is a BasisUserLayout; another type throws
      // ClassCastException here.
      BasisUserLayout userLayout = (BasisUserLayout)ViewFinder.findChildViewById(R.id.user_info_preview_layout, rootView);
      if (userLayout == null) {
         viewId = R.id.user_info_preview_layout;
         String resourceName = rootView.getResources().getResourceName(viewId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // rootView must be a RelativeLayout, or bind throws ClassCastException before returning.
         RelativeLayout rootView1 = (RelativeLayout)rootView;
         return new UserLayoutBinding(userLayout);
      }
   }
}
