/*
 * Inflates the settings list fragment layout and resolves sixteen required views: eleven
 * SettingItemLayout rows, three SettingSwitchLayout toggles, an included bar wrapped in an
 * EmptyStateBinding, and a title text. inflate checks them in a fixed order with the switches
 * placed among the rows, and the first absent view stops the process and is named in a
 * NullPointerException. The constructor parameters follow that lookup order rather than the field
 * declaration order, so a new view must go in matching positions in both the call and the
 * parameter list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;
import com.veldevio.sirius.ui.component.widget.SettingSwitchLayout;

import views.ViewFinder;

/**
 * 设置列表页的视图绑定。
 */
@SuppressWarnings("unused")
public final class SettingsListBinding {
  @NonNull
  public final SettingItemLayout itemOne;

  @NonNull
  public final SettingItemLayout itemTwo;

  @NonNull
  public final SettingItemLayout itemThree;

  @NonNull
  public final SettingItemLayout itemFour;

  @NonNull
  public final SettingItemLayout itemFive;

  @NonNull
  public final SettingItemLayout itemSix;

  @NonNull
  public final SettingItemLayout itemSeven;

  @NonNull
  public final SettingItemLayout itemEight;

  @NonNull
  public final EmptyStateBinding includedBar;

  @NonNull
  public final SettingItemLayout itemNine;

  @NonNull
  public final SettingItemLayout itemTen;

  @NonNull
  public final SettingItemLayout itemEleven;

  /**
   * Named with a trailing underscore and bound to R.id.switch_, and it sits between itemFour and
   * itemFive in the lookup order.
   */
  @NonNull
  public final SettingSwitchLayout switch_;

  @NonNull
  public final SettingSwitchLayout switchOne;

  @NonNull
  public final SettingSwitchLayout switchTwo;

  /**
   * Found under the settings_title ID, not title_text.
   */
  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Many parameters share the SettingItemLayout type, so swapping two arguments at the call site
   * still compiles and binds the wrong rows. Keep the argument order identical to this list.
   */
  private SettingsListBinding(@NonNull LinearLayout rootView, @NonNull SettingItemLayout itemOne,
      @NonNull SettingItemLayout itemTwo, @NonNull SettingItemLayout itemThree,
      @NonNull SettingItemLayout itemFour, @NonNull SettingSwitchLayout switch_,
      @NonNull SettingItemLayout itemFive, @NonNull SettingItemLayout itemSix,
      @NonNull SettingItemLayout itemSeven, @NonNull SettingItemLayout itemEight,
      @NonNull SettingSwitchLayout switchOne, @NonNull SettingItemLayout itemNine,
      @NonNull SettingSwitchLayout switchTwo, @NonNull SettingItemLayout itemTen,
      @NonNull SettingItemLayout itemEleven, @NonNull EmptyStateBinding includedBar,
      @NonNull EmojiTextView titleText) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.switch_ = switch_;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.switchOne = switchOne;
    this.itemNine = itemNine;
    this.switchTwo = switchTwo;
    this.itemTen = itemTen;
    this.itemEleven = itemEleven;
    this.includedBar = includedBar;
    this.titleText = titleText;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the root comes back detached and the
    // caller must attach it.
    View rootView = inflater.inflate(R.layout.fragment_settings_list, null, false);
    // Set before every lookup, so once a lookup returns null and breaks out, id identifies that
    // view for the message.
    int id;
    missingId: {
      id = R.id.item_one;
      SettingItemLayout itemOne = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_two;
      SettingItemLayout itemTwo = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.item_three;
      SettingItemLayout itemThree = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_four;
      SettingItemLayout itemFour = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemFour == null) {
        break missingId;
      }

      // The first switch is checked between item_four and item_five. If switch_ and item_five were
      // both missing, the error would name only switch_, because the break happens at the first
      // failure.
      id = R.id.switch_;
      SettingSwitchLayout switch_ = ((SettingSwitchLayout) ViewFinder.findChildViewById(id, rootView));
      if (switch_ == null) {
        break missingId;
      }

      id = R.id.item_five;
      SettingItemLayout itemFive = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemFive == null) {
        break missingId;
      }

      id = R.id.item_six;
      SettingItemLayout itemSix = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemSix == null) {
        break missingId;
      }

      id = R.id.item_seven;
      SettingItemLayout itemSeven = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemSeven == null) {
        break missingId;
      }

      id = R.id.item_eight;
      SettingItemLayout itemEight = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemEight == null) {
        break missingId;
      }

      id = R.id.switch_one;
      SettingSwitchLayout switchOne = ((SettingSwitchLayout) ViewFinder.findChildViewById(id, rootView));
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.item_nine;
      SettingItemLayout itemNine = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemNine == null) {
        break missingId;
      }

      id = R.id.switch_two;
      SettingSwitchLayout switchTwo = ((SettingSwitchLayout) ViewFinder.findChildViewById(id, rootView));
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.item_ten;
      SettingItemLayout itemTen = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemTen == null) {
        break missingId;
      }

      id = R.id.item_eleven;
      SettingItemLayout itemEleven = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemEleven == null) {
        break missingId;
      }

      id = R.id.included_bar;
      View includedBar = ViewFinder.findChildViewById(id, rootView);
      if (includedBar == null) {
        break missingId;
      }
      // Created only once the included view is known to exist. If the title lookup after it fails,
      // this binding is discarded along with the exception.
      EmptyStateBinding includedBarBinding = EmptyStateBinding.bind(includedBar);

      id = R.id.settings_title;
      EmojiTextView titleText = ((EmojiTextView) ViewFinder.findChildViewById(id, rootView));
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all sixteen lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new SettingsListBinding((LinearLayout) rootView, itemOne, itemTwo, itemThree, itemFour,
          switch_, itemFive, itemSix, itemSeven, itemEight, switchOne, itemNine, switchTwo, itemTen,
          itemEleven, includedBarBinding, titleText);
    }
    // Turns the failed ID into its package:id/name string so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
