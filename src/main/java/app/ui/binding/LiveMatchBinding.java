/*
 * Inflates the live match screen and binds its icon, a calling panel, a container and an
 * initial-state panel. inflate looks up the four children in order and returns a binding, or
 * throws a NullPointerException naming the first missing id. getRoot returns the inflated
 * RelativeLayout, which is not attached to any parent here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.match.layout.LiveMatchCallingLayout;
import com.veldevio.sirius.ui.match.layout.LiveMathInitLayout;

import views.ViewFinder;

public final class LiveMatchBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LiveMatchCallingLayout liveMatchCallingLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final LiveMathInitLayout liveMatchInitLayout;

  private LiveMatchBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView iconImage,
      @NonNull LiveMatchCallingLayout liveMatchCallingLayout,
      @NonNull RelativeLayout containerLayout, @NonNull LiveMathInitLayout liveMatchInitLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.liveMatchCallingLayout = liveMatchCallingLayout;
    this.containerLayout = containerLayout;
    this.liveMatchInitLayout = liveMatchInitLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes get no LayoutParams from a
    // parent, so whoever adds getRoot() to a hierarchy supplies them.
    View rootView = inflater.inflate(R.layout.live_match, null, false);
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.icon_image_8;
      AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      // The calling and init panels are separate children and both are required; the binding only
      // exposes them and does not decide which one shows.
      id = R.id.live_match_calling_layout;
      LiveMatchCallingLayout liveMatchCallingLayout = (LiveMatchCallingLayout) ViewFinder.findChildView(id, rootView);
      if (liveMatchCallingLayout == null) {
        break missingId;
      }

      id = R.id.container_layout;
      RelativeLayout containerLayout = (RelativeLayout) ViewFinder.findChildView(id, rootView);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.live_match_init_layout;
      LiveMathInitLayout liveMatchInitLayout = (LiveMathInitLayout) ViewFinder.findChildView(id, rootView);
      if (liveMatchInitLayout == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root of another type fails with
      // ClassCastException only when all four children exist.
      return new LiveMatchBinding((RelativeLayout) rootView, iconImage, liveMatchCallingLayout,
          containerLayout, liveMatchInitLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
