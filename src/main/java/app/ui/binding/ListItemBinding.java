/*
 * Inflates list_item with no parent and binds an icon, three text views and an action label;
 * getRoot and contentLayout return the same LinearLayout. Lookups run in a fixed order, and the
 * first null one ends the labeled block. The resource name of that ID then goes into a
 * NullPointerException message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EmojiTextView firstText;

  @NonNull
  public final EmojiTextView secondText;

  @NonNull
  public final EmojiTextView thirdText;

  @NonNull
  public final AppCompatTextView actionText;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView avatarImage,
      @NonNull LinearLayout contentLayout, @NonNull EmojiTextView firstText,
      @NonNull EmojiTextView secondText, @NonNull EmojiTextView thirdText,
      @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.actionText = actionText;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout attributes declared on the root element are not applied until
    // the caller adds the view to a container with its own parameters.
    View rootView = inflater.inflate(R.layout.list_item, null, false);
    int id;
    missingId: {
      id = R.id.icon_image_7;
      AppCompatImageView avatarImage = ViewFinder.findChildViewById(id, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      // contentLayout is this cast of rootView, not a separate child, so changes made through
      // contentLayout also change getRoot(). A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.first_text_4;
      EmojiTextView firstText = ViewFinder.findChildViewById(id, rootView);
      if (firstText == null) {
        break missingId;
      }

      // Field names are shifted against the IDs: third_text_2 fills secondText and fourth_text_2
      // fills thirdText.
      id = R.id.third_text_2;
      EmojiTextView secondText = ViewFinder.findChildViewById(id, rootView);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.fourth_text_2;
      EmojiTextView thirdText = ViewFinder.findChildViewById(id, rootView);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.label_text_2;
      AppCompatTextView actionText = ViewFinder.findChildViewById(id, rootView);
      if (actionText == null) {
        break missingId;
      }

      return new ListItemBinding((LinearLayout) rootView, avatarImage, linearLayout, firstText,
          secondText, thirdText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
