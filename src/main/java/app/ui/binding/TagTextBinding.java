/*
 * Binds an existing view that holds a tag container and a text view, requires both children and a
 * LinearLayout root, and keeps no reference to the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 标签与文字条目的视图绑定。
 */
@SuppressWarnings("unused")
public final class TagTextBinding {
  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final EmojiTextView textView;

  private TagTextBinding(@NonNull TagContainerLayout tagContainer, @NonNull EmojiTextView textView) {
    this.tagContainer = tagContainer;
    this.textView = textView;
  }

  @NonNull
  public static TagTextBinding bind(@NonNull View rootView) {
    int id;
    // Whichever lookup returns null first breaks here, and its ID, still in id, becomes the
    // exception message.
    missingId: {
      id = R.id.text_tag_container;
      TagContainerLayout tagContainer = ((TagContainerLayout) ViewFinder.findChildViewById(id, rootView));
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      EmojiTextView textView = ((EmojiTextView) ViewFinder.findChildViewById(id, rootView));
      if (textView == null) {
        break missingId;
      }

      // 根视图须为 LinearLayout
      LinearLayout root = (LinearLayout) rootView;
      // The root cast above comes after both lookups, so missing children are reported before a
      // wrong root type fails with ClassCastException.
      return new TagTextBinding(tagContainer, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
