/*
 * Binds the popup_choose_session layout, a toolbar and a FrameLayout under a ConstraintLayout
 * root, to typed fields. inflate builds the tree from that layout and passes its root to bind.
 * bind finds the two children by id and reuses the root itself as lyRoot. The binding is created
 * only when both children exist; otherwise the first missing id is thrown.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class PopupChooseSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSession;

  /**
   * Same object as the root view, taken by a cast in bind and not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final Toolbar tbSessionChoose;

  private PopupChooseSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSession, @NonNull ConstraintLayout lyRoot,
      @NonNull Toolbar tbSessionChoose) {
    this.rootView = rootView;
    this.flSession = flSession;
    this.lyRoot = lyRoot;
    this.tbSessionChoose = tbSessionChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChooseSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChooseSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_choose_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChooseSessionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // A null lookup breaks to the throw with id holding the failed id. If fl_session is missing,
    // tb_session_choose is never looked up.
    missingId: {
      id = R.id.fl_session;
      FrameLayout flSession = ViewFinder.findChildViewById(id, rootView);
      if (flSession == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException after fl_session is found and
      // before the toolbar lookup.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      id = R.id.tb_session_choose;
      Toolbar tbSessionChoose = ViewFinder.findChildViewById(id, rootView);
      if (tbSessionChoose == null) {
        break missingId;
      }

      return new PopupChooseSessionBinding((ConstraintLayout) rootView, flSession, lyRoot,
          tbSessionChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
