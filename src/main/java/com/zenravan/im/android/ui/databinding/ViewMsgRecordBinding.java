/*
 * Binds the views of R.layout.view_msg_record, two emoji-capable text views, a plain TextView and
 * a View, found under a LinearLayout root, into one holder. Both inflate overloads hand the new
 * tree to bind, which runs four id lookups in order and returns a holder only when each succeeds;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ViewMsgRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final EmojiTextView tvRecordContent;

  @NonNull
  public final EmojiTextView tvRecordTitle;

  /**
   * Typed as plain View, so v_line is accepted whatever widget class the layout uses for it and
   * needs no cast.
   */
  @NonNull
  public final View vLine;

  private ViewMsgRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull EmojiTextView tvRecordContent, @NonNull EmojiTextView tvRecordTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvRecordContent = tvRecordContent;
    this.tvRecordTitle = tvRecordTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMsgRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; with attachToParent true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_msg_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path while id remembers
    // which lookup failed; e.g. if tv_desc is present but tv_record_content is absent, id is
    // tv_record_content when the block exits.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_record_content;
      EmojiTextView tvRecordContent = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRecordContent == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      EmojiTextView tvRecordTitle = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // No cast is applied, so this lookup can only fail by returning null, never by
      // ClassCastException.
      View vLine = ViewFinder.findChildViewById(id, rootView);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all four lookups found their views; the root must be a LinearLayout or
      // this cast throws.
      return new ViewMsgRecordBinding((LinearLayout) rootView, tvDesc, tvRecordContent,
          tvRecordTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
