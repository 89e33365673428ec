/*
 * Wraps the one AppCompatImageView with id R.id.icon_image_2 under a given root, and throws a
 * NullPointerException naming that id if the lookup returns null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ImageOnlyBinding {
   @NonNull
   public final AppCompatImageView imageView;

   private ImageOnlyBinding(@NonNull AppCompatImageView imageView) {
      this.imageView = imageView;
   }

   @NonNull
   public static ImageOnlyBinding bind(@NonNull View rootView) {
      int viewId = R.id.icon_image_2;
      AppCompatImageView imageView = (AppCompatImageView)ViewFinder.findChildViewById(R.id.icon_image_2, rootView);
      if (imageView == null) {
         // Set again to the same id, so the message always names R.id.icon_image_2.
         viewId = R.id.icon_image_2;
         String resourceName = rootView.getResources().getResourceName(viewId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // A root that is not a LinearLayoutCompat ends bind with ClassCastException.
         LinearLayoutCompat rootView1 = (LinearLayoutCompat)rootView;
         return new ImageOnlyBinding(imageView);
      }
   }
}
