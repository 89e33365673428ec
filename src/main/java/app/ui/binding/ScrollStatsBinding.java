/*
 * Binds four views under a given root: a LinearLayout with id R.id.root_layout_3, a
 * HorizontalScrollView and two EmojiTextViews. bind looks them up in that order and builds the
 * binding only when all four exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ScrollStatsBinding {
   /**
    * A child found by id, distinct from the rootView passed to bind, which is not stored.
    */
   @NonNull
   public final LinearLayout rootLayout;

   @NonNull
   public final HorizontalScrollView scrollView;

   @NonNull
   public final EmojiTextView firstText;

   @NonNull
   public final EmojiTextView secondText;

   private ScrollStatsBinding(@NonNull LinearLayout rootLayout, @NonNull HorizontalScrollView scrollView, @NonNull EmojiTextView firstText, @NonNull EmojiTextView secondText) {
      this.rootLayout = rootLayout;
      this.scrollView = scrollView;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   @NonNull
   public static ScrollStatsBinding bind(@NonNull View rootView) {
      int viewId = R.id.root_layout_3;
      LinearLayout rootLayout = (LinearLayout)ViewFinder.findChildViewById(R.id.root_layout_3, rootView);
      if (rootLayout != null) {
         viewId = R.id.scroll_view_2;
         HorizontalScrollView scrollView = (HorizontalScrollView)ViewFinder.findChildViewById(R.id.scroll_view_2, rootView);
         if (scrollView != null) {
            viewId = R.id.name;
            // firstText is read from R.id.name and secondText from R.id.label_text, so renaming
            // either id in the layout means changing these lookups.
            EmojiTextView firstText = (EmojiTextView)ViewFinder.findChildViewById(R.id.name, rootView);
            if (firstText != null) {
               viewId = R.id.label_text;
               EmojiTextView secondText = (EmojiTextView)ViewFinder.findChildViewById(R.id.label_text, rootView);
               if (secondText != null) {
                  // rootView must be a LinearLayout, or this cast throws ClassCastException.
                  LinearLayout rootView1 = (LinearLayout)rootView;
                  return new ScrollStatsBinding(rootLayout, scrollView, firstText, secondText);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
