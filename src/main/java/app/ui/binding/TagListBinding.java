/*
 * Binds an existing tag strip: two LinearLayout rows, a horizontal scroller and three emoji text
 * views, looked up under the root by ID. Lookups run in declaration order, and the first absent
 * one ends bind with a NullPointerException naming its ID. The root is expected to be a
 * RelativeLayout; it is cast but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class TagListBinding {
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final HorizontalScrollView tagScroll;

  @NonNull
  public final EmojiTextView tagOne;

  @NonNull
  public final EmojiTextView tagTwo;

  @NonNull
  public final EmojiTextView tagThree;

  /**
   * The three text views share a type, so the positional tagOne, tagTwo, tagThree order is what
   * maps them to name, label_text and third_text.
   */
  private TagListBinding(@NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull HorizontalScrollView tagScroll,
      @NonNull EmojiTextView tagOne, @NonNull EmojiTextView tagTwo,
      @NonNull EmojiTextView tagThree) {
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.tagScroll = tagScroll;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
    this.tagThree = tagThree;
  }

  @NonNull
  public static TagListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so a missing one can be named below.
    missingId: {
      // firstRow comes from frame_container and secondRow from root_layout_3.
      id = R.id.frame_container;
      LinearLayout firstRow = (LinearLayout) ViewFinder.findChildView(R.id.frame_container, rootView);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.root_layout_3;
      LinearLayout secondRow = (LinearLayout) ViewFinder.findChildView(R.id.root_layout_3, rootView);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.scroll_view_2;
      HorizontalScrollView tagScroll =
          (HorizontalScrollView) ViewFinder.findChildView(R.id.scroll_view_2, rootView);
      if (tagScroll == null) {
        break missingId;
      }

      id = R.id.name;
      EmojiTextView tagOne = (EmojiTextView) ViewFinder.findChildView(R.id.name, rootView);
      if (tagOne == null) {
        break missingId;
      }

      id = R.id.label_text;
      EmojiTextView tagTwo = (EmojiTextView) ViewFinder.findChildView(R.id.label_text, rootView);
      if (tagTwo == null) {
        break missingId;
      }

      id = R.id.third_text;
      EmojiTextView tagThree = (EmojiTextView) ViewFinder.findChildView(R.id.third_text, rootView);
      if (tagThree == null) {
        break missingId;
      }

      // The cast is the last check: with all six children present, a root of another type throws
      // ClassCastException instead of returning a binding.
      RelativeLayout root = (RelativeLayout) rootView;
      return new TagListBinding(firstRow, secondRow, tagScroll, tagOne,
          tagTwo, tagThree);
    }
    // For example, a layout lacking third_text breaks at the sixth lookup, and the message ends in
    // id/third_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
