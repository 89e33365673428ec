/*
 * Inflates a menu row layout under an optional parent and binds an icon plus four text views.
 * inflate resolves icon_view first, casts the root to ConstraintLayout, then resolves the four
 * texts in order. The first null lookup ends in a NullPointerException naming that ID. The
 * returned binding keeps the root for getRoot and exposes each child as a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;

public final class ImageTextItemBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView tagText;

  private ImageTextItemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.tagText = tagText;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes be resolved
    // against parent while leaving it unattached, so the caller adds it itself. parent may be
    // null, in which case those attributes are not resolved.
    View rootView = inflater.inflate(R.layout.label_menu_item, parent, false);
    int id;
    missingId: {
      id = R.id.icon_view;
      AppCompatImageView iconView =
          (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
      if (iconView == null) {
        break missingId;
      }
      // The root cast sits between the first and second lookups. A root that is not a
      // ConstraintLayout throws ClassCastException only after icon_view was found, and before any
      // text ID is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title_text;
      AppCompatTextView titleText =
          (AppCompatTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText =
          (AppCompatTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText =
          (AppCompatTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      AppCompatTextView tagText =
          (AppCompatTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (tagText == null) {
        break missingId;
      }

      // Reuses the root cast made earlier instead of casting again.
      return new ImageTextItemBinding3(root, iconView, titleText, subtitleText, valueText,
          tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
