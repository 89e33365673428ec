/*
 * Binds the three views of R.layout.popup_record_db, an image, a RelativeLayout and a TextView
 * found under a ConstraintLayout root, into one holder with final non-null fields. Callers either
 * inflate the layout through one of the inflate overloads or hand an existing tree to bind; both
 * paths share bind's lookups and its failure on a missing id.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class PopupRecordDbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDb;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final TextView tvTips;

  private PopupRecordDbBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDb, @NonNull RelativeLayout layoutContainer,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivDb = ivDb;
    this.layoutContainer = layoutContainer;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so inflate returns the
    // layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.popup_record_db, parent, false);
    if (attachToParent) {
      // Attaching after inflation needs a non-null parent whenever attachToParent is true; with a
      // null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecordDbBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id and breaks out on null, so after the block id names
    // the first absent view; the lookups run in a fixed order, iv_db, then layout_container, then
    // tv_tips.
    missingId: {
      id = R.id.iv_db;
      AppCompatImageView ivDb = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDb == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout layoutContainer = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast happens only after all three views were found, so a tree whose root is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new PopupRecordDbBinding((ConstraintLayout) rootView, ivDb, layoutContainer, tvTips);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing tv_tips is
    // reported by its resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
