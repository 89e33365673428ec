/*
 * Binds a constraint-based list row: one icon and four text views under a ConstraintLayout root,
 * exposed as final fields. bind is the only way to create an instance. It checks the five ids in
 * order inside a labeled block, and the first null lookup exits with id naming the missing view.
 * That id then becomes the message of a NullPointerException, so a returned binding always has all
 * fields set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class ConstraintItemBinding {
   
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView iconView;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final AppCompatTextView detailText;

  @NonNull public final AppCompatTextView valueText;

  private ConstraintItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.valueText = valueText;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintItemBinding bind(@NonNull View view) {
    
    // Updated before each lookup so that a break leaves it on the first id that was not found; ids
    // after that one are never checked.
    int id;
    missingId: {
      id = R.id.item_icon;
      AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChild(id, view);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChild(id, view);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.item_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findChild(id, view);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.item_detail_text;
      AppCompatTextView detailText = (AppCompatTextView) ViewFinder.findChild(id, view);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.item_value_text;
      AppCompatTextView valueText = (AppCompatTextView) ViewFinder.findChild(id, view);
      if (valueText == null) {
        break missingId;
      }

      // The passed view is cast to ConstraintLayout only after all five children are found; any
      // other root type throws ClassCastException here.
      return new ConstraintItemBinding((ConstraintLayout) view, iconView, titleText, subtitleText,
          detailText, valueText);
    }
    // Builds the message from the resource's full name, for example the entry item_detail_text
    // when that lookup was the first to return null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
