/*
 * Binds the popup_at_session_member layout: a search field with its icons, a list of session
 * members, and a hint text, all under a ConstraintLayout root. inflate builds the tree from that
 * layout and passes its root to bind. bind looks up each required child by id, in a fixed order,
 * and builds the binding only when every child is present. Otherwise it throws, naming the first
 * missing id. The root is kept privately for getRoot and is also exposed as lyRoot.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class PopupAtSessionMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmojiEditText etSearch;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Same object as the root view; bind fills it by casting the root instead of by an id lookup.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final RelativeLayout lySearch;

  @NonNull
  public final RecyclerView rcvSessionMember;

  @NonNull
  public final EmojiTextView tvHint;

  private PopupAtSessionMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiEditText etSearch, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout lyRoot,
      @NonNull RelativeLayout lySearch, @NonNull RecyclerView rcvSessionMember,
      @NonNull EmojiTextView tvHint) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.lyRoot = lyRoot;
    this.lySearch = lySearch;
    this.rcvSessionMember = rcvSessionMember;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAtSessionMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAtSessionMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done by the explicit addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_at_session_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAtSessionMemberBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Each null lookup breaks to the throw after this block, with id still holding the id that
    // failed. For example, if ly_search and tv_hint are both absent, the break happens at
    // ly_search and only that name is reported.
    missingId: {
      id = R.id.et_search;
      EmojiEditText etSearch = ViewFinder.findChildViewById(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewFinder.findChildViewById(id, rootView);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewFinder.findChildViewById(id, rootView);
      if (ivSearch == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after et_search, iv_clear and iv_search have been found.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      id = R.id.ly_search;
      RelativeLayout lySearch = ViewFinder.findChildViewById(id, rootView);
      if (lySearch == null) {
        break missingId;
      }

      id = R.id.rcv_session_member;
      RecyclerView rcvSessionMember = ViewFinder.findChildViewById(id, rootView);
      if (rcvSessionMember == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      EmojiTextView tvHint = ViewFinder.findChildViewById(id, rootView);
      if (tvHint == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and, through lyRoot, as the public field.
      return new PopupAtSessionMemberBinding((ConstraintLayout) rootView, etSearch, ivClear,
          ivSearch, lyRoot, lySearch, rcvSessionMember, tvHint);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
