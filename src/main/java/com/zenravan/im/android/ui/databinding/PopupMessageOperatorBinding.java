/*
 * Wraps the view tree inflated from R.layout.popup_message_operator, whose root is a CardView
 * holding a FlexboxLayout, and exposes both as final typed fields. Both inflate overloads end in
 * bind, which resolves the child by id and builds the holder, so a caller only ever receives an
 * instance whose fields are all non-null.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class PopupMessageOperatorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cdRoot;

  @NonNull
  public final FlexboxLayout layoutOperators;

  private PopupMessageOperatorBinding(@NonNull CardView rootView, @NonNull CardView cdRoot,
      @NonNull FlexboxLayout layoutOperators) {
    this.rootView = rootView;
    this.cdRoot = cdRoot;
    this.layoutOperators = layoutOperators;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMessageOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the inflater has no container from which to build the root's
    // layout params; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMessageOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's own root, which bind needs; the
    // parent only supplies layout params, and attaching is done by hand below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_message_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMessageOperatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the card, so cdRoot and rootView end up as the same object and no
      // lookup is done for it; a root that is not a CardView throws ClassCastException here.
      CardView cdRoot = (CardView) rootView;

      id = R.id.layout_operators;
      FlexboxLayout layoutOperators = (FlexboxLayout) ViewFinder.findChildViewById(id, rootView);
      if (layoutOperators == null) {
        break missingId;
      }

      return new PopupMessageOperatorBinding((CardView) rootView, cdRoot, layoutOperators);
    }
    // Reached only through the break, when the layout_operators lookup returned null; id still
    // holds that id, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
