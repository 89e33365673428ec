package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import views.ViewFinder;

/**
 * Holds a panel inflated without a parent. The root must be a LinearLayout.
 */
public final class SeekBarPanelBinding {
   @NonNull
   private final LinearLayout rootLayout;

   @NonNull
   public final AppCompatImageView iconView;

   @NonNull
   public final LinearLayout leftLayout;

   @NonNull
   public final LinearLayout rightLayout;

   @NonNull
   public final RelativeLayout footerLayout;

   @NonNull
   public final SeekBar seekBar;

   @NonNull
   public final EmojiTextView text1;

   @NonNull
   public final EmojiTextView text2;

   @NonNull
   public final EmojiTextView text3;

   @NonNull
   public final EmojiTextView text4;

   @NonNull
   public final EmojiTextView text5;

   @NonNull
   public final EmojiTextView text6;

   private SeekBarPanelBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout footerLayout,
      @NonNull SeekBar seekBar,
      @NonNull EmojiTextView text1,
      @NonNull EmojiTextView text2,
      @NonNull EmojiTextView text3,
      @NonNull EmojiTextView text4,
      @NonNull EmojiTextView text5,
      @NonNull EmojiTextView text6
   ) {
      this.rootLayout = rootLayout;
      this.iconView = iconView;
      this.leftLayout = leftLayout;
      this.rightLayout = rightLayout;
      this.footerLayout = footerLayout;
      this.seekBar = seekBar;
      this.text1 = text1;
      this.text2 = text2;
      this.text3 = text3;
      this.text4 = text4;
      this.text5 = text5;
      this.text6 = text6;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static SeekBarPanelBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root's layout_ attributes are not applied and the caller
      // attaches getRoot() itself.
      View root = inflater.inflate(2131558549, null, false);
      // Eleven lookups run in this fixed order, and the first null ends the chain with viewId left
      // on that id. For example, if only text4 is absent, the message names resource 2131363215
      // and text5 and text6 are never looked up.
      int viewId = 2131362317;
      AppCompatImageView iconView = (AppCompatImageView)ViewFinder.findChildViewById(2131362317, root);
      if (iconView != null) {
         // The root is used as both rootLayout and leftLayout. This cast runs right after iconView
         // is found and before any other lookup, so a wrong root type throws ClassCastException
         // ahead of any later missing-view error.
         LinearLayout leftLayout = (LinearLayout)root;
         viewId = 2131362500;
         LinearLayout linearLayout = (LinearLayout)ViewFinder.findChildViewById(2131362500, root);
         if (linearLayout != null) {
            viewId = 2131362506;
            LinearLayout rightLayout = (LinearLayout)ViewFinder.findChildViewById(2131362506, root);
            if (rightLayout != null) {
               viewId = 2131362536;
               RelativeLayout relativeLayout = (RelativeLayout)ViewFinder.findChildViewById(2131362536, root);
               if (relativeLayout != null) {
                  viewId = 2131362584;
                  RelativeLayout footerLayout = (RelativeLayout)ViewFinder.findChildViewById(2131362584, root);
                  if (footerLayout != null) {
                     viewId = 2131362915;
                     SeekBar seekBar = (SeekBar)ViewFinder.findChildViewById(2131362915, root);
                     if (seekBar != null) {
                        viewId = 2131363117;
                        EmojiTextView text1 = (EmojiTextView)ViewFinder.findChildViewById(2131363117, root);
                        if (text1 != null) {
                           viewId = 2131363125;
                           EmojiTextView text2 = (EmojiTextView)ViewFinder.findChildViewById(2131363125, root);
                           if (text2 != null) {
                              viewId = 2131363142;
                              EmojiTextView text3 = (EmojiTextView)ViewFinder.findChildViewById(2131363142, root);
                              if (text3 != null) {
                                 viewId = 2131363215;
                                 EmojiTextView text4 = (EmojiTextView)ViewFinder.findChildViewById(2131363215, root);
                                 if (text4 != null) {
                                    viewId = 2131363302;
                                    EmojiTextView text5 = (EmojiTextView)ViewFinder.findChildViewById(2131363302, root);
                                    if (text5 != null) {
                                       viewId = 2131363317;
                                       EmojiTextView text6 = (EmojiTextView)ViewFinder.findChildViewById(2131363317, root);
                                       if (text6 != null) {
                                          return new SeekBarPanelBinding(
                                             leftLayout, iconView, leftLayout, rightLayout, footerLayout, seekBar, text1, text2, text3, text4, text5, text6
                                          );
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = root.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
