/*
 * Inflates the group member row layout and resolves an avatar, an owner badge, six emoji text
 * views and two divider views into final fields, with the root handed out through getRoot. inflate
 * looks up each id only after the previous lookup succeeded, so the first absent id ends the
 * chain. On success every field is non-null. On a miss no binding is built, and a
 * NullPointerException carries the resource name of the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.group.layout.GroupOwnerLayout;

public final class GroupMemberItemBinding {

  /**
   * Kept private and returned only through getRoot, so callers cannot replace the root reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final GroupOwnerLayout ownerBadge;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final EmojiTextView textTwo;

  @NonNull
  public final EmojiTextView textThree;

  @NonNull
  public final EmojiTextView textFour;

  @NonNull
  public final EmojiTextView textFive;

  @NonNull
  public final EmojiTextView textSix;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  private GroupMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull GroupOwnerLayout ownerBadge,
      @NonNull EmojiTextView nameText, @NonNull EmojiTextView textTwo,
      @NonNull EmojiTextView textThree, @NonNull EmojiTextView textFour,
      @NonNull EmojiTextView textFive, @NonNull EmojiTextView textSix,
      @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ownerBadge = ownerBadge;
    this.nameText = nameText;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view to it, so attaching the returned root is left to the caller.
    // parent may be null, in which case no such params are made.
    View root = inflater.inflate(R.layout.group_member_item, parent, false);
    // i follows the id under lookup. If, for example, the avatar is found but owner_badge is not,
    // i still holds R.id.owner_badge when control falls through, and the exception names that id.
    int i = R.id.iv_avatar;
    ShapeableImageView avatar = (ShapeableImageView) views.ViewFinder.findChildViewById(R.id.iv_avatar, root);
    if (avatar != null) {
      i = R.id.owner_badge;
      GroupOwnerLayout ownerBadge = (GroupOwnerLayout) views.ViewFinder.findChildViewById(R.id.owner_badge, root);
      if (ownerBadge != null) {
        // The root cast sits after the first two lookups. A root that is not a LinearLayout is
        // therefore only noticed, as a ClassCastException, once both of those views exist.
        LinearLayout rootLayout = (LinearLayout) root;
        i = R.id.name_text_3;
        EmojiTextView nameText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.name_text_3, root);
        if (nameText != null) {
          i = R.id.text_two_2;
          EmojiTextView textTwo = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.text_two_2, root);
          if (textTwo != null) {
            i = R.id.text_three;
            EmojiTextView textThree = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.text_three, root);
            if (textThree != null) {
              i = R.id.text_four;
              EmojiTextView textFour = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.text_four, root);
              if (textFour != null) {
                i = R.id.text_five;
                EmojiTextView textFive = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.text_five, root);
                if (textFive != null) {
                  i = R.id.text_six;
                  EmojiTextView textSix = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.text_six, root);
                  if (textSix != null) {
                    i = R.id.divider_top;
                    // The dividers are kept as plain View, so any view type under these ids is
                    // accepted without a cast.
                    View dividerTop = views.ViewFinder.findChildViewById(R.id.divider_top, root);
                    if (dividerTop != null) {
                      i = R.id.divider_bottom;
                      View dividerBottom = views.ViewFinder.findChildViewById(R.id.divider_bottom, root);
                      if (dividerBottom != null) {
                        return new GroupMemberItemBinding(rootLayout, avatar, ownerBadge, nameText,
                            textTwo, textThree, textFour, textFive, textSix, dividerTop,
                            dividerBottom);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
