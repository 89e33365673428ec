/*
 * Wraps the inflated player-controller middle layout and holds a typed reference to its progress
 * bar. Both inflate overloads funnel into bind, which looks up the one required child, casts the
 * root to RelativeLayout and throws with the resource name if the child is absent.
 */
package com.zenravan.im.android.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.preview.R;

import views.ViewFinder;

public final class LayoutPlayerControllerMiddleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  private LayoutPlayerControllerMiddleBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerControllerMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerControllerMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated root itself rather than the parent,
    // which is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_player_controller_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerControllerMiddleBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the id that was not found.
    int id;
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (pbProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new LayoutPlayerControllerMiddleBinding((RelativeLayout) rootView, pbProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
