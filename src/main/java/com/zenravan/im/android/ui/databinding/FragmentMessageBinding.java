/*
 * Binds the fragment_message layout to typed fields. inflate creates the view tree and hands its
 * root to bind, which looks up the four required children and builds the immutable holder, or
 * throws if any of them is absent. The root itself fills two roles: getRoot returns it, and it is
 * also exposed as clContainer.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenravan.im.android.ui.R;
import com.zenravan.im.android.ui.fragment.layout.IMBottomLayout;
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout;
import com.zenravan.im.android.ui.fragment.layout.IMMessageLayout;

import views.ViewFinder;

public final class FragmentMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the root cast to ConstraintLayout for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout llAlwaysShow;

  @NonNull
  public final IMBottomLayout llBottomLayout;

  @NonNull
  public final IMInputLayout llInputLayout;

  @NonNull
  public final IMMessageLayout rcvMessage;

  private FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout llAlwaysShow,
      @NonNull IMBottomLayout llBottomLayout, @NonNull IMInputLayout llInputLayout,
      @NonNull IMMessageLayout rcvMessage) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.llAlwaysShow = llAlwaysShow;
    this.llBottomLayout = llBottomLayout;
    this.llInputLayout = llInputLayout;
    this.rcvMessage = rcvMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it; addView then attaches it only when asked. When attachToParent
    // is true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The root cast runs before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any missing-child check.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;
      id = R.id.ll_always_show;
      ConstraintLayout llAlwaysShow = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (llAlwaysShow == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      IMBottomLayout llBottomLayout = (IMBottomLayout) ViewFinder.find(id, rootView);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_input_layout;
      IMInputLayout llInputLayout = (IMInputLayout) ViewFinder.find(id, rootView);
      if (llInputLayout == null) {
        break missingId;
      }

      id = R.id.rcv_message;
      IMMessageLayout rcvMessage = (IMMessageLayout) ViewFinder.find(id, rootView);
      if (rcvMessage == null) {
        break missingId;
      }

      return new FragmentMessageBinding((ConstraintLayout) rootView, clContainer, llAlwaysShow,
          llBottomLayout, llInputLayout, rcvMessage);
    }
    // Turns the int id into its full resource name. For example, a null ll_bottom_layout lookup
    // ends here with id equal to R.id.ll_bottom_layout and a message naming that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
