/*
 * Binds an inflated signal detail view: bind looks up fifteen children by ID in a fixed order and
 * keeps thirteen of them, checking panel_end and panel_start only for presence. The kept views are
 * six icons, an animation, three panels, two signal strength views and a value text; they go to
 * the private constructor, and the root is not stored. Any lookup yielding null stops the
 * sequence, and bind throws a NullPointerException naming the first missing ID. A binding is
 * therefore built only when all fifteen views are present.
 */
package app.ui.binding;

import android.view.View;
import com.veldevio.sirius.R;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.veldevio.sirius.ui.match.layout.SignalStrengthView;

import views.ViewFinder;

public final class SignalDetailBinding {
  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final AppCompatImageView iconFifth;

  @NonNull
  public final AppCompatImageView iconSixth;

  /**
   * Filled from the signal_animation ID, not from an ID matching the field name.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout panelLeft;

  @NonNull
  public final RelativeLayout panelCenter;

  @NonNull
  public final RelativeLayout panelRight;

  @NonNull
  public final SignalStrengthView signalFirst;

  @NonNull
  public final SignalStrengthView signalSecond;

  @NonNull
  public final EmojiTextView valueText;

  /**
   * Argument order must match the call at the end of bind; many parameters share a type, so
   * swapped arguments would compile without any error.
   */
  private SignalDetailBinding(@NonNull AppCompatImageView iconFirst,
      @NonNull AppCompatImageView iconSecond, @NonNull AppCompatImageView iconThird,
      @NonNull AppCompatImageView iconFourth, @NonNull AppCompatImageView iconFifth,
      @NonNull AppCompatImageView iconSixth, @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout panelLeft, @NonNull RelativeLayout panelCenter,
      @NonNull RelativeLayout panelRight, @NonNull SignalStrengthView signalFirst,
      @NonNull SignalStrengthView signalSecond, @NonNull EmojiTextView valueText) {
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.animationView = animationView;
    this.panelLeft = panelLeft;
    this.panelCenter = panelCenter;
    this.panelRight = panelRight;
    this.signalFirst = signalFirst;
    this.signalSecond = signalSecond;
    this.valueText = valueText;
  }

  @NonNull
  public static SignalDetailBinding bind(@NonNull View view) {
    // Set before every lookup, including the presence-only ones, so the error can name a view that
    // no field holds.
    int id;
    missingId: {
      id = R.id.icon_first;
      AppCompatImageView iconFirst = (AppCompatImageView) ViewFinder.findView(R.id.icon_first, view);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      AppCompatImageView iconSecond = (AppCompatImageView) ViewFinder.findView(R.id.icon_second, view);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      AppCompatImageView iconThird = (AppCompatImageView) ViewFinder.findView(R.id.icon_third, view);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.icon_fourth;
      AppCompatImageView iconFourth = (AppCompatImageView) ViewFinder.findView(R.id.icon_fourth, view);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.icon_fifth;
      AppCompatImageView iconFifth = (AppCompatImageView) ViewFinder.findView(R.id.icon_fifth, view);
      if (iconFifth == null) {
        break missingId;
      }

      id = R.id.icon_sixth;
      AppCompatImageView iconSixth = (AppCompatImageView) ViewFinder.findView(R.id.icon_sixth, view);
      if (iconSixth == null) {
        break missingId;
      }

      id = R.id.signal_animation;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findView(R.id.signal_animation, view);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.panel_left;
      RelativeLayout panelLeft = (RelativeLayout) ViewFinder.findView(R.id.panel_left, view);
      if (panelLeft == null) {
        break missingId;
      }

      // Only checked for presence; not kept in the binding.
      id = R.id.panel_end;
      // A missing panel_end fails bind just as a kept view would: id stays R.id.panel_end, and the
      // message names it.
      RelativeLayout panelEnd = (RelativeLayout) ViewFinder.findView(R.id.panel_end, view);
      if (panelEnd == null) {
        break missingId;
      }

      // panelCenter and panelRight are looked up after panel_end, so if both panel_end and
      // panel_center are absent, only panel_end is reported.
      id = R.id.panel_center;
      RelativeLayout panelCenter = (RelativeLayout) ViewFinder.findView(R.id.panel_center, view);
      if (panelCenter == null) {
        break missingId;
      }

      id = R.id.panel_right;
      RelativeLayout panelRight = (RelativeLayout) ViewFinder.findView(R.id.panel_right, view);
      if (panelRight == null) {
        break missingId;
      }

      // Only checked for presence; not kept in the binding.
      id = R.id.panel_start;
      RelativeLayout panelStart = (RelativeLayout) ViewFinder.findView(R.id.panel_start, view);
      if (panelStart == null) {
        break missingId;
      }

      id = R.id.signal_first;
      SignalStrengthView signalFirst = (SignalStrengthView) ViewFinder.findView(R.id.signal_first, view);
      if (signalFirst == null) {
        break missingId;
      }

      id = R.id.signal_second;
      SignalStrengthView signalSecond = (SignalStrengthView) ViewFinder.findView(R.id.signal_second, view);
      if (signalSecond == null) {
        break missingId;
      }

      id = R.id.value_text;
      EmojiTextView valueText = (EmojiTextView) ViewFinder.findView(R.id.value_text, view);
      if (valueText == null) {
        break missingId;
      }

      LinearLayout rootView = (LinearLayout) view;
      return new SignalDetailBinding(iconFirst, iconSecond, iconThird, iconFourth, iconFifth, iconSixth, animationView, panelLeft, panelCenter, panelRight, signalFirst, signalSecond, valueText);
    }
    // Resolves the failing ID to its resource name. For example, a layout without value_text gives
    // a message ending in that ID's name, after all fourteen earlier lookups have succeeded.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
