/*
 * Binds a title text and the RelativeLayout with id R.id.frame_container under a given root. If
 * either is not found, it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class RelativeTitleBinding {
   /**
    * A child of rootView found by id, not rootView itself; the root is not kept and the class has
    * no getRoot.
    */
   @NonNull
   public final RelativeLayout rootLayout;

   @NonNull
   public final EmojiTextView titleText;

   private RelativeTitleBinding(@NonNull RelativeLayout rootLayout, @NonNull EmojiTextView titleText) {
      this.rootLayout = rootLayout;
      this.titleText = titleText;
   }

   @NonNull
   public static RelativeTitleBinding bind(@NonNull View rootView) {
      int viewId = R.id.frame_container;
      RelativeLayout rootLayout = (RelativeLayout)ViewFinder.findChildViewById(R.id.frame_container, rootView);
      if (rootLayout != null) {
         viewId = R.id.name;
         EmojiTextView titleText = (EmojiTextView)ViewFinder.findChildViewById(R.id.name, rootView);
         if (titleText != null) {
            // The cast requires rootView to be a CoordinatorLayout, so other roots throw
            // ClassCastException after both children are found.
            CoordinatorLayout rootView1 = (CoordinatorLayout)rootView;
            return new RelativeTitleBinding(rootLayout, titleText);
         }
      }

      String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
