/*
 * Binds a RelativeLayout holding an icon and a label. bind looks up the icon and the tv_tips
 * label, and the root itself serves as the container field. Lookups stop at the first missing id,
 * which is reported by its resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class IconLabelBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  private IconLabelBinding(@NonNull AppCompatImageView icon, @NonNull RelativeLayout container,
      @NonNull TextView label) {
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  @NonNull
  public static IconLabelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon == null) {
        break missingId;
      }

      // The root becomes the container, so it must be a RelativeLayout. This cast runs after the
      // icon is found but before the label lookup, so a wrongly typed root fails here even if the
      // label is also missing.
      RelativeLayout container = (RelativeLayout) rootView;
      id = R.id.tv_tips;
      TextView label = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label == null) {
        break missingId;
      }

      return new IconLabelBinding(icon, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
