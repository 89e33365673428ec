/*
 * Inflates max_count_input2 and binds an input field, a counter text and a nested ToolbarBinding
 * built over an included view. inflate checks the ids in the order input, included layout,
 * counter, and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.MaxCountEditText;

import views.ViewFinder;

public final class MaxCountInputBinding2 {
   @NonNull
   private final LinearLayout rootLayout;

   @NonNull
   public final MaxCountEditText input;

   @NonNull
   public final ToolbarBinding includedPanel;

   @NonNull
   public final EmojiTextView counterText;

   private MaxCountInputBinding2(@NonNull LinearLayout rootLayout, @NonNull MaxCountEditText input, @NonNull ToolbarBinding includedPanel, @NonNull EmojiTextView counterText) {
      this.rootLayout = rootLayout;
      this.input = input;
      this.includedPanel = includedPanel;
      this.counterText = counterText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static MaxCountInputBinding2 inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the root gets no container layout params and is not attached; the
      // caller must attach getRoot() and supply params.
      View root = inflater.inflate(R.layout.max_count_input2, null, false);
      int viewId = R.id.input;
      MaxCountEditText input = (MaxCountEditText)ViewFinder.findChildViewById(R.id.input, root);
      if (input != null) {
         viewId = R.id.included_layout;
         View includedPanelView = ViewFinder.findChildViewById(R.id.included_layout, root);
         if (includedPanelView != null) {
            // Any exception from ToolbarBinding.bind propagates from here, before the counter text
            // is looked up.
            ToolbarBinding includedPanel = ToolbarBinding.bind(includedPanelView);
            viewId = R.id.count_text_2;
            EmojiTextView counterText = (EmojiTextView)ViewFinder.findChildViewById(R.id.count_text_2, root);
            if (counterText != null) {
               // The root must be a LinearLayout, or this cast throws ClassCastException.
               return new MaxCountInputBinding2((LinearLayout)root, input, includedPanel, counterText);
            }
         }
      }

      String resourceName = root.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
