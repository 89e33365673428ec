/*
 * Wraps the EmojiTextView with id R.id.text_view_3 under a given root, and throws a
 * NullPointerException with that id's resource name if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class TextOnlyBinding {
   @NonNull
   public final EmojiTextView textView;

   private TextOnlyBinding(@NonNull EmojiTextView textView) {
      this.textView = textView;
   }

   @NonNull
   public static TextOnlyBinding bind(@NonNull View rootView) {
      int viewId = R.id.text_view_3;
      EmojiTextView textView = (EmojiTextView)ViewFinder.findChildViewById(R.id.text_view_3, rootView);
      if (textView == null) {
         // Set to the same id again; with only one lookup, the message can name nothing else.
         viewId = R.id.text_view_3;
         String resourceName = rootView.getResources().getResourceName(viewId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // A root that is not a LinearLayout makes bind throw ClassCastException.
         LinearLayout rootView1 = (LinearLayout)rootView;
         return new TextOnlyBinding(textView);
      }
   }
}
