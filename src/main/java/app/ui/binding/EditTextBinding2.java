/*
 * Inflates the edit_text2 layout and binds its count-limited edit field and its count label,
 * exposing the RelativeLayout root through getRoot. inflate is the only way to build an instance.
 * It fails with NullPointerException naming the missing ID if either child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.MaxCountEditText;

import views.ViewFinder;

public final class EditTextBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaxCountEditText maxCountEditText;

  @NonNull
  public final EmojiTextView countText;

  private EditTextBinding2(@NonNull RelativeLayout rootView,
      @NonNull MaxCountEditText maxCountEditText, @NonNull EmojiTextView countText) {
    this.rootView = rootView;
    this.maxCountEditText = maxCountEditText;
    this.countText = countText;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters, and the caller
    // must still add getRoot() to a container. With a null parent, the root's XML layout
    // attributes are not applied.
    View rootView = inflater.inflate(R.layout.edit_text2, parent, false);
    int id;
    missingId: {
      id = R.id.max_count_edit_text;
      MaxCountEditText maxCountEditText = ViewFinder.findChildViewById(id, rootView);
      if (maxCountEditText == null) {
        break missingId;
      }

      id = R.id.count_text_2;
      EmojiTextView countText = ViewFinder.findChildViewById(id, rootView);
      if (countText == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top element is not a RelativeLayout fails with
      // ClassCastException.
      return new EditTextBinding2((RelativeLayout) rootView, maxCountEditText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
