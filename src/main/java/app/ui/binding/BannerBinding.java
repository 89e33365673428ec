/*
 * Binds an already inflated ConstraintLayout to its one required banner child, which is found by a
 * raw numeric id rather than a generated constant. bind returns a holder for the banner and the
 * root, and getRoot hands that root back.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.youth.banner.Banner;

import views.ViewFinder;

public final class BannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // This literal must resolve in the root's resources; otherwise getResourceName below throws
      // Resources.NotFoundException instead of building the message.
      id = 2131361984;
      Banner banner = (Banner) ViewFinder.findChildView(id, rootView);
      if (banner == null) {
        break missingId;
      }

      return new BannerBinding((ConstraintLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
