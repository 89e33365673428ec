/*
 * Binds the views of the layout_message_bottom layout to typed fields. inflate builds the view
 * tree from that layout and passes its root to bind. bind looks up each required child by id and
 * hands them all to the private constructor. A binding exists only when every lookup has returned
 * a view; otherwise bind throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, and it is stored both as the private root and as llBottomPanel.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class LayoutMessageBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmojiDel;

  /**
   * Same object as the root view, not a separate child; bind takes it from the root by a cast
   * instead of an id lookup.
   */
  @NonNull
  public final ConstraintLayout llBottomPanel;

  @NonNull
  public final LinearLayoutCompat lyEmojiTab;

  @NonNull
  public final RecyclerView rcvFunctions;

  @NonNull
  public final ViewPager2 vpEmojiContent;

  @NonNull
  public final RecyclerView vpEmojiTitle;

  private LayoutMessageBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmojiDel, @NonNull ConstraintLayout llBottomPanel,
      @NonNull LinearLayoutCompat lyEmojiTab, @NonNull RecyclerView rcvFunctions,
      @NonNull ViewPager2 vpEmojiContent, @NonNull RecyclerView vpEmojiTitle) {
    this.rootView = rootView;
    this.ivEmojiDel = ivEmojiDel;
    this.llBottomPanel = llBottomPanel;
    this.lyEmojiTab = lyEmojiTab;
    this.rcvFunctions = rcvFunctions;
    this.vpEmojiContent = vpEmojiContent;
    this.vpEmojiTitle = vpEmojiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_message_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageBottomBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // inside means every view was found. Lookups run in a fixed order, so if both ly_emoji_tab and
    // rcv_functions are absent, id still holds ly_emoji_tab at the break and only that name is
    // reported.
    missingId: {
      id = R.id.iv_emoji_del;
      AppCompatImageView ivEmojiDel = ViewFinder.findChildViewById(id, rootView);
      if (ivEmojiDel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, before the
      // remaining lookups run.
      ConstraintLayout llBottomPanel = (ConstraintLayout) rootView;

      id = R.id.ly_emoji_tab;
      LinearLayoutCompat lyEmojiTab = ViewFinder.findChildViewById(id, rootView);
      if (lyEmojiTab == null) {
        break missingId;
      }

      id = R.id.rcv_functions;
      RecyclerView rcvFunctions = ViewFinder.findChildViewById(id, rootView);
      if (rcvFunctions == null) {
        break missingId;
      }

      id = R.id.vp_emoji_content;
      ViewPager2 vpEmojiContent = ViewFinder.findChildViewById(id, rootView);
      if (vpEmojiContent == null) {
        break missingId;
      }

      id = R.id.vp_emoji_title;
      RecyclerView vpEmojiTitle = ViewFinder.findChildViewById(id, rootView);
      if (vpEmojiTitle == null) {
        break missingId;
      }

      return new LayoutMessageBottomBinding((ConstraintLayout) rootView, ivEmojiDel, llBottomPanel,
          lyEmojiTab, rcvFunctions, vpEmojiContent, vpEmojiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
