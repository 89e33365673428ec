/*
 * Inflates the level_progress layout and gathers its progress view and three EmojiTextViews into
 * one object, which inflate returns. The inflated root is cast to RelativeLayout and exposed
 * through getRoot, while progressView and the texts are public fields. inflate requires five ids,
 * including R.id.root_layout_2, which is checked but not stored. If any one is missing, it throws
 * a NullPointerException naming that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.LevelProgressView;

import views.ViewFinder;

public final class LevelProgressBinding {
   /**
    * Holds the inflated view itself, not the child with id R.id.root_layout_2.
    */
   @NonNull
   private final RelativeLayout rootLayout;

   @NonNull
   public final LevelProgressView progressView;

   @NonNull
   public final EmojiTextView levelText;

   @NonNull
   public final EmojiTextView expText;

   @NonNull
   public final EmojiTextView nameText;

   private LevelProgressBinding(@NonNull RelativeLayout rootLayout, @NonNull LevelProgressView progressView, @NonNull EmojiTextView levelText, @NonNull EmojiTextView expText, @NonNull EmojiTextView nameText) {
      this.rootLayout = rootLayout;
      this.progressView = progressView;
      this.levelText = levelText;
      this.expText = expText;
      this.nameText = nameText;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static LevelProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
      // attachToRoot is false, so the view is not added to parent; parent only supplies layout
      // params, and the caller must add getRoot() to a hierarchy itself.
      View root = inflater.inflate(R.layout.level_progress, parent, false);
      // The five lookups run in this order and stop at the first null. For example, with levelText
      // absent, viewId is R.id.tv_desc and the message names that resource.
      int viewId = R.id.root_layout_2;
      // This child is found only to prove it exists; it is never passed to the constructor.
      RelativeLayout rootLayout = (RelativeLayout)ViewFinder.findChildViewById(R.id.root_layout_2, root);
      if (rootLayout != null) {
         viewId = R.id.progress_view;
         LevelProgressView progressView = (LevelProgressView)ViewFinder.findChildViewById(R.id.progress_view, root);
         if (progressView != null) {
            viewId = R.id.tv_desc;
            EmojiTextView levelText = (EmojiTextView)ViewFinder.findChildViewById(R.id.tv_desc, root);
            if (levelText != null) {
               viewId = R.id.exp_text;
               EmojiTextView expText = (EmojiTextView)ViewFinder.findChildViewById(R.id.exp_text, root);
               if (expText != null) {
                  viewId = R.id.name_text_5;
                  EmojiTextView nameText = (EmojiTextView)ViewFinder.findChildViewById(R.id.name_text_5, root);
                  if (nameText != null) {
                     // The cast requires the layout's root to be a RelativeLayout, or inflate
                     // throws ClassCastException.
                     return new LevelProgressBinding((RelativeLayout)root, progressView, levelText, expText, nameText);
                  }
               }
            }
         }
      }

      // getResourceName turns the integer id into its package-qualified name for the message.
      String resourceName = root.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
