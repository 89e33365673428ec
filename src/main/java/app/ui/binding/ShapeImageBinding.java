package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

/**
 * containerLayout is the bound root itself, not a child found by id.
 */
public final class ShapeImageBinding {
   @NonNull
   public final ShapeableImageView avatarView;

   @NonNull
   public final RelativeLayout containerLayout;

   @NonNull
   public final EmojiTextView nameText;

   @NonNull
   public final EmojiTextView subText;

   private ShapeImageBinding(
      @NonNull ShapeableImageView avatarView, @NonNull RelativeLayout containerLayout, @NonNull EmojiTextView nameText, @NonNull EmojiTextView subText
   ) {
      this.avatarView = avatarView;
      this.containerLayout = containerLayout;
      this.nameText = nameText;
      this.subText = subText;
   }

   @NonNull
   public static ShapeImageBinding bind(@NonNull View rootView) {
      int viewId = 2131362311;
      ShapeableImageView avatarView = (ShapeableImageView)ViewFinder.findChildViewById(2131362311, rootView);
      if (avatarView != null) {
         // This cast runs before the text lookups, so a root that is not a RelativeLayout throws
         // ClassCastException even when a text view is also missing.
         RelativeLayout containerLayout = (RelativeLayout)rootView;
         viewId = 2131363181;
         EmojiTextView nameText = (EmojiTextView)ViewFinder.findChildViewById(2131363181, rootView);
         if (nameText != null) {
            viewId = 2131363212;
            EmojiTextView subText = (EmojiTextView)ViewFinder.findChildViewById(2131363212, rootView);
            if (subText != null) {
               return new ShapeImageBinding(avatarView, containerLayout, nameText, subText);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
