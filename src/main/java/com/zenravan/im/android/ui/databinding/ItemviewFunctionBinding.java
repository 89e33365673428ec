/*
 * Binds the itemview_function layout: a LinearLayoutCompat root holding the iv_function image view
 * and the tv_function text view. inflate produces the tree and bind turns it into this holder,
 * failing with a NullPointerException that names the first child it cannot find.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

/**
 * Instances exist only through bind, since the constructor is private, and every field is final
 * and set once at construction.
 */
public final class ItemviewFunctionBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivFunction;

  @NonNull
  public final AppCompatTextView tvFunction;

  private ItemviewFunctionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivFunction, @NonNull AppCompatTextView tvFunction) {
    this.rootView = rootView;
    this.ivFunction = ivFunction;
    this.tvFunction = tvFunction;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it. addView attaches the root only
    // on request and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.itemview_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewFunctionBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_function;
      AppCompatImageView ivFunction = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.tv_function;
      AppCompatTextView tvFunction = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvFunction == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat passes both lookups and then fails here with
      // ClassCastException.
      return new ItemviewFunctionBinding((LinearLayoutCompat) rootView, ivFunction, tvFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
