/*
 * Inflates the call screen layout and binds its five required child panels into final fields.
 * inflate builds the view tree and finds each panel in a fixed order. It then either returns a
 * binding holding the panels plus the root, or throws a NullPointerException naming the first
 * panel that was not found. getRoot hands back the inflated root so the caller can attach it, for
 * example as an activity's content view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.call.layout.CallingInfoLayout;
import com.veldevio.sirius.ui.call.layout.CallingLayout;
import com.veldevio.sirius.ui.call.layout.CallingVideoLayout;
import com.veldevio.sirius.ui.call.layout.RequestCallLayout;

import views.ViewFinder;

public final class CallingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CallingLayout callingLayout;

  @NonNull
  public final CallingInfoLayout callingInfoLayout;

  @NonNull
  public final RequestCallLayout requestCallLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CallingVideoLayout callingVideoLayout;

  private CallingBinding(@NonNull ConstraintLayout rootView, @NonNull CallingLayout callingLayout,
      @NonNull CallingInfoLayout callingInfoLayout, @NonNull RequestCallLayout requestCallLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull CallingVideoLayout callingVideoLayout) {
    this.rootView = rootView;
    this.callingLayout = callingLayout;
    this.callingInfoLayout = callingInfoLayout;
    this.requestCallLayout = requestCallLayout;
    this.contentLayout = contentLayout;
    this.callingVideoLayout = callingVideoLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout_ attributes get no parent-generated
    // LayoutParams, so the caller must place getRoot() in a hierarchy.
    View rootView = inflater.inflate(R.layout.calling, null, false);
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Order decides the error: if calling_layout exists but calling_info_layout does not, id still
    // holds R.id.calling_info_layout at the break, so the message names that one and later panels
    // are never looked up.
    missingId: {
      id = R.id.calling_layout;
      CallingLayout callingLayout = (CallingLayout) ViewFinder.findChildView(id, rootView);
      if (callingLayout == null) {
        break missingId;
      }

      id = R.id.calling_info_layout;
      CallingInfoLayout callingInfoLayout = (CallingInfoLayout) ViewFinder.findChildView(id, rootView);
      if (callingInfoLayout == null) {
        break missingId;
      }

      id = R.id.request_call_layout;
      RequestCallLayout requestCallLayout = (RequestCallLayout) ViewFinder.findChildView(id, rootView);
      if (requestCallLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.calling_video_layout;
      CallingVideoLayout callingVideoLayout = (CallingVideoLayout) ViewFinder.findChildView(id, rootView);
      if (callingVideoLayout == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // surfaces here as a ClassCastException, not as the missing-view error.
      return new CallingBinding((ConstraintLayout) rootView, callingLayout, callingInfoLayout,
          requestCallLayout, contentLayout, callingVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
