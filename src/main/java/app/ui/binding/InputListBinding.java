/*
 * Wraps an inflated input panel whose root is a RelativeLayout, exposing an emoji edit field,
 * several containers, a RecyclerView, a ViewPager2, three emoji text views and a divider. bind
 * resolves twelve children by id in a fixed order, casting each to a fixed widget type. It throws
 * a NullPointerException naming the first id that returns null. The root is stored twice, as the
 * private rootView behind getRoot and as the public relativeFourth field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class InputListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmojiEditText inputEdit;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout relativeFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final RelativeLayout relativeThird;

  /**
   * Holds the same object that getRoot returns, since bind passes the root for both parameters.
   */
  @NonNull
  public final RelativeLayout relativeFourth;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final EmojiTextView textOne;

  @NonNull
  public final EmojiTextView textTwo;

  @NonNull
  public final EmojiTextView textThree;

  @NonNull
  public final View divider;

  private InputListBinding(@NonNull RelativeLayout rootView, @NonNull EmojiEditText inputEdit,
      @NonNull LinearLayout linearContent, @NonNull FrameLayout frameContainer,
      @NonNull RelativeLayout relativeFirst, @NonNull LinearLayout linearSecond,
      @NonNull RelativeLayout relativeThird, @NonNull RelativeLayout relativeFourth,
      @NonNull RecyclerView recyclerView, @NonNull ViewPager2 viewPager,
      @NonNull EmojiTextView textOne, @NonNull EmojiTextView textTwo,
      @NonNull EmojiTextView textThree, @NonNull View divider) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.linearContent = linearContent;
    this.frameContainer = frameContainer;
    this.relativeFirst = relativeFirst;
    this.linearSecond = linearSecond;
    this.relativeThird = relativeThird;
    this.relativeFourth = relativeFourth;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.divider = divider;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.input_edit;
      EmojiEditText inputEdit = (EmojiEditText) ViewFinder.findChildViewById(id, rootView);
      if (inputEdit == null) {
        break missingId;
      }

      // linearContent is read from center_container. Several fields below also use ids that differ
      // from their names: relativeFirst comes from comment_image_layout, linearSecond from
      // ly_input and viewPager from rcv_functions.
      id = R.id.center_container;
      LinearLayout linearContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.frame_container_2;
      FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.comment_image_layout;
      RelativeLayout relativeFirst = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (relativeFirst == null) {
        break missingId;
      }

      id = R.id.ly_input;
      LinearLayout linearSecond = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.relative_third;
      RelativeLayout relativeThird = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (relativeThird == null) {
        break missingId;
      }

      // Casting the root here, before the recycler lookup, means a root that is not a
      // RelativeLayout fails with ClassCastException even when later children would also be
      // missing.
      RelativeLayout relativeFourth = (RelativeLayout) rootView;
      id = R.id.recycler_view_4;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rcv_functions;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.text_one_3;
      EmojiTextView textOne = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two_3;
      EmojiTextView textTwo = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three_2;
      EmojiTextView textThree = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (textThree == null) {
        break missingId;
      }

      // The divider is kept as a plain View, so a widget of any type at this id is accepted.
      id = R.id.divider_3;
      View divider = ViewFinder.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with the root appearing first as rootView and
      // again in eighth position as relativeFourth.
      return new InputListBinding(relativeFourth, inputEdit, linearContent, frameContainer, relativeFirst, linearSecond, relativeThird, relativeFourth, recyclerView, viewPager, textOne, textTwo, textThree, divider);
    }
    // id names the lookup that broke out, so the exception reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
