/*
 * Binds an avatar ShapeableImageView and two EmojiTextViews found under a RelativeLayout root,
 * which is kept as containerLayout. bind requires R.id.iv_avatar, R.id.name_text_6 and
 * R.id.tv_nickname in that order. It throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class ShapeImageBinding {
   @NonNull
   public final ShapeableImageView avatarView;

   /**
    * Holds the rootView passed to bind, not a child found by id.
    */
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
      int viewId = R.id.iv_avatar;
      ShapeableImageView avatarView = (ShapeableImageView)ViewFinder.findChildViewById(R.id.iv_avatar, rootView);
      if (avatarView != null) {
         // The cast runs after the avatar check and before the text lookups, so a root that is not
         // a RelativeLayout but has an avatar fails here with ClassCastException.
         RelativeLayout containerLayout = (RelativeLayout)rootView;
         viewId = R.id.name_text_6;
         EmojiTextView nameText = (EmojiTextView)ViewFinder.findChildViewById(R.id.name_text_6, rootView);
         if (nameText != null) {
            viewId = R.id.tv_nickname;
            // subText uses R.id.tv_nickname, the same id that ProfileCardBinding2 uses for its
            // subText.
            EmojiTextView subText = (EmojiTextView)ViewFinder.findChildViewById(R.id.tv_nickname, rootView);
            if (subText != null) {
               return new ShapeImageBinding(avatarView, containerLayout, nameText, subText);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
