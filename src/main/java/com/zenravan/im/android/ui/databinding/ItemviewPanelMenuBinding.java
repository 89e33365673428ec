/*
 * Binds the itemview_panel_menu layout. inflate builds the tree and passes its root to bind, which
 * looks up the one ivMenu view and wraps it together with the root, so an instance exists only
 * after that view has been found.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ItemviewPanelMenuBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView ivMenu;

  private ItemviewPanelMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView ivMenu) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewPanelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewPanelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching is requested, then added by hand; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.itemview_panel_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewPanelMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_menu;
      ShapeableImageView ivMenu = ViewFinder.findChildViewById(id, rootView);
      if (ivMenu == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemviewPanelMenuBinding((LinearLayoutCompat) rootView, ivMenu);
    }
    // Only the iv_menu lookup can break to this point, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
