/*
 * Binds an inflated profile info view: bind looks up eight children by ID in order, casts the root
 * to a RelativeLayout kept as headerLayout, and passes everything to the private constructor. The
 * content_layout lookup is only a presence check. The first lookup that yields null ends the
 * sequence with a NullPointerException naming that ID, so callers never get a binding with a
 * missing field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.ui.component.widget.IconTextLayout;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class ProfileInfoBinding {
  @NonNull
  public final IconTextLayout tagFirst;

  @NonNull
  public final IconTextLayout tagSecond;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final HorizontalScrollView scrollFirst;

  @NonNull
  public final HorizontalScrollView scrollSecond;

  @NonNull
  public final EmojiTextView nameText;

  private ProfileInfoBinding(@NonNull IconTextLayout tagFirst, @NonNull IconTextLayout tagSecond,
      @NonNull ShapeableImageView avatar, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull HorizontalScrollView scrollFirst, @NonNull HorizontalScrollView scrollSecond,
      @NonNull EmojiTextView nameText) {
    this.tagFirst = tagFirst;
    this.tagSecond = tagSecond;
    this.avatar = avatar;
    this.headerLayout = headerLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.scrollFirst = scrollFirst;
    this.scrollSecond = scrollSecond;
    this.nameText = nameText;
  }

  @NonNull
  public static ProfileInfoBinding bind(@NonNull View view) {
    // Updated before each lookup so that after a break it names the missing view; the root cast
    // for headerLayout sets no ID because it cannot yield null.
    int id;
    missingId: {
      id = R.id.tag_first;
      IconTextLayout tagFirst = (IconTextLayout) ViewFinder.findView(R.id.tag_first, view);
      if (tagFirst == null) {
        break missingId;
      }

      id = R.id.tag_second;
      IconTextLayout tagSecond = (IconTextLayout) ViewFinder.findView(R.id.tag_second, view);
      if (tagSecond == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      // avatar is stored from the profile_avatar ID; the field name and the ID differ.
      ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findView(R.id.profile_avatar, view);
      if (avatar == null) {
        break missingId;
      }

      // Only checked for presence; not kept in the binding.
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findView(R.id.content_layout, view);
      if (contentLayout == null) {
        break missingId;
      }

      // headerLayout is the root view itself, not a child. The cast runs only after the first four
      // lookups succeed, so a missing tag or avatar is reported before a wrong root type.
      RelativeLayout headerLayout = (RelativeLayout) view;

      id = R.id.left_layout;
      LinearLayout leftLayout = (LinearLayout) ViewFinder.findView(R.id.left_layout, view);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = (LinearLayout) ViewFinder.findView(R.id.right_layout, view);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.scroll_first;
      HorizontalScrollView scrollFirst = (HorizontalScrollView) ViewFinder.findView(R.id.scroll_first, view);
      if (scrollFirst == null) {
        break missingId;
      }

      id = R.id.scroll_second;
      HorizontalScrollView scrollSecond = (HorizontalScrollView) ViewFinder.findView(R.id.scroll_second, view);
      if (scrollSecond == null) {
        break missingId;
      }

      id = R.id.extra_text;
      // nameText is looked up under extra_text; the ID, not the field name, is what must exist in
      // the layout.
      EmojiTextView nameText = (EmojiTextView) ViewFinder.findView(R.id.extra_text, view);
      if (nameText == null) {
        break missingId;
      }

      return new ProfileInfoBinding(tagFirst, tagSecond, avatar, headerLayout, leftLayout, rightLayout, scrollFirst, scrollSecond, nameText);
    }
    // Example: if scroll_second is absent, id equals R.id.scroll_second at the break, and the
    // message carries its resolved resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
