/*
 * Inflates seek_bar_panel and exposes its parts as public fields: an icon, two linear layouts, a
 * footer RelativeLayout, a SeekBar and six EmojiTextViews. The LinearLayout root is available
 * through getRoot. inflate runs eleven required lookups; two of them, R.id.info and
 * R.id.coordinator_container, only gate the chain and are not stored. The binding is built only
 * after every lookup succeeds, and the first null leads to a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class SeekBarPanelBinding {
   @NonNull
   private final LinearLayout rootLayout;

   @NonNull
   public final AppCompatImageView iconView;

   /**
    * Set by inflate to the inflated root, the same view that getRoot returns, not the child with
    * id R.id.info.
    */
   @NonNull
   public final LinearLayout leftLayout;

   @NonNull
   public final LinearLayout rightLayout;

   /**
    * Taken from R.id.relative_third; the RelativeLayout at R.id.coordinator_container is checked
    * before it but not kept.
    */
   @NonNull
   public final RelativeLayout footerLayout;

   @NonNull
   public final SeekBar seekBar;

   /**
    * text1 to text6 come from R.id.first_text, R.id.name, R.id.text3, R.id.emoji_text,
    * R.id.label_text and R.id.text6 in that order, so field number and id name do not always
    * match.
    */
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
      // A null parent gives the root no container layout params and leaves it unattached; the
      // caller adds getRoot() where it is shown.
      View root = inflater.inflate(R.layout.seek_bar_panel, null, false);
      // Eleven lookups run in this fixed order, and the first null ends the chain with viewId left
      // on that id. For example, if only text4 is absent, the message names resource R.id.emoji_text
      // and text5 and text6 are never looked up.
      int viewId = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView)ViewFinder.findChildViewById(R.id.icon_view, root);
      if (iconView != null) {
         // This cast runs right after the icon check, so a root that is not a LinearLayout throws
         // ClassCastException here, before any other lookup and without reaching the missing-view
         // message.
         LinearLayout leftLayout = (LinearLayout)root;
         viewId = R.id.info;
         // Required only as a presence check: a null here stops the chain, but the found view is
         // passed nowhere.
         LinearLayout linearLayout = (LinearLayout)ViewFinder.findChildViewById(R.id.info, root);
         if (linearLayout != null) {
            viewId = R.id.right_layout;
            LinearLayout rightLayout = (LinearLayout)ViewFinder.findChildViewById(R.id.right_layout, root);
            if (rightLayout != null) {
               viewId = R.id.coordinator_container;
               RelativeLayout relativeLayout = (RelativeLayout)ViewFinder.findChildViewById(R.id.coordinator_container, root);
               if (relativeLayout != null) {
                  viewId = R.id.relative_third;
                  RelativeLayout footerLayout = (RelativeLayout)ViewFinder.findChildViewById(R.id.relative_third, root);
                  if (footerLayout != null) {
                     viewId = R.id.seek_bar;
                     // The cast assumes the view at R.id.seek_bar is an android.widget.SeekBar; a
                     // different widget type throws ClassCastException at this line.
                     SeekBar seekBar = (SeekBar)ViewFinder.findChildViewById(R.id.seek_bar, root);
                     if (seekBar != null) {
                        viewId = R.id.first_text;
                        EmojiTextView text1 = (EmojiTextView)ViewFinder.findChildViewById(R.id.first_text, root);
                        if (text1 != null) {
                           viewId = R.id.name;
                           EmojiTextView text2 = (EmojiTextView)ViewFinder.findChildViewById(R.id.name, root);
                           if (text2 != null) {
                              viewId = R.id.text3;
                              EmojiTextView text3 = (EmojiTextView)ViewFinder.findChildViewById(R.id.text3, root);
                              if (text3 != null) {
                                 viewId = R.id.emoji_text;
                                 EmojiTextView text4 = (EmojiTextView)ViewFinder.findChildViewById(R.id.emoji_text, root);
                                 if (text4 != null) {
                                    viewId = R.id.label_text;
                                    EmojiTextView text5 = (EmojiTextView)ViewFinder.findChildViewById(R.id.label_text, root);
                                    if (text5 != null) {
                                       viewId = R.id.text6;
                                       EmojiTextView text6 = (EmojiTextView)ViewFinder.findChildViewById(R.id.text6, root);
                                       if (text6 != null) {
                                          // The root is passed twice, as rootLayout and as
                                          // leftLayout, so both fields hold the same view.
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

      // For a missing seek bar, viewId is R.id.seek_bar here, and getResourceName turns it into
      // the readable id shown in the message.
      String resourceName = root.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
