/*
 * Binds the fragment_session layout: a ConstraintLayout root holding the ly_session_bg FrameLayout
 * and the rcv_session SwipeMenuRecyclerView. inflate builds the tree and delegates to bind, which
 * resolves both children in order and throws on the first one absent.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class FragmentSessionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout lySessionBg;

  @NonNull
  public final SwipeMenuRecyclerView rcvSession;

  private FragmentSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout lySessionBg, @NonNull SwipeMenuRecyclerView rcvSession) {
    this.rootView = rootView;
    this.lySessionBg = lySessionBg;
    this.rcvSession = rcvSession;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.ly_session_bg;
      FrameLayout lySessionBg = (FrameLayout) ViewFinder.find(id, rootView);
      if (lySessionBg == null) {
        break missingId;
      }

      // Looked up after ly_session_bg, so when both are missing the exception names ly_session_bg.
      id = R.id.rcv_session;
      SwipeMenuRecyclerView rcvSession = (SwipeMenuRecyclerView) ViewFinder.find(id, rootView);
      if (rcvSession == null) {
        break missingId;
      }

      return new FragmentSessionBinding((ConstraintLayout) rootView, lySessionBg, rcvSession);
    }
    // getResourceName yields the package:type/entry form of the id stored by the failed step, and
    // that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
