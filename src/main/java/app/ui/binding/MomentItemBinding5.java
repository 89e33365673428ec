package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.ui.component.layout.InfoLayout;
import com.veldevio.sirius.ui.component.widget.VerticalIconTextLayout;
import com.veldevio.sirius.ui.user.layout.OwnerUserLayout;

import views.ViewFinder;

/**
 * Holds the views of one inflated item layout. Every field is set once, by inflate, and inflate
 * throws instead of returning a binding with a view missing, so no field is ever null.
 */
public final class MomentItemBinding5 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final VerticalIconTextLayout likeButton;

  @NonNull
  public final RelativeLayout shareRow;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final VerticalIconTextLayout shareButton;

  @NonNull
  public final OwnerUserLayout ownerUser;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final VerticalIconTextLayout repostButton;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final InfoLayout infoPanel;

  @NonNull
  public final VerticalIconTextLayout moreButton;

  @NonNull
  public final EmojiTextView nickname;

  @NonNull
  public final View divider;

  private MomentItemBinding5(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull AppCompatImageView badge,
      @NonNull VerticalIconTextLayout likeButton, @NonNull RelativeLayout shareRow,
      @NonNull LinearLayout actionRow, @NonNull VerticalIconTextLayout shareButton,
      @NonNull OwnerUserLayout ownerUser, @NonNull RelativeLayout footer,
      @NonNull VerticalIconTextLayout repostButton, @NonNull LinearLayout tagRow,
      @NonNull InfoLayout infoPanel, @NonNull VerticalIconTextLayout moreButton,
      @NonNull EmojiTextView nickname, @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.likeButton = likeButton;
    this.shareRow = shareRow;
    this.actionRow = actionRow;
    this.shareButton = shareButton;
    this.ownerUser = ownerUser;
    this.footer = footer;
    this.repostButton = repostButton;
    this.tagRow = tagRow;
    this.infoPanel = infoPanel;
    this.moreButton = moreButton;
    this.nickname = nickname;
    this.divider = divider;
  }

  /**
   * Returns the layout's own root. This is the view a caller adds to a parent or hands to an
   * adapter.
   */
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and looks up each child by id, in order. Passing false for attach means
   * parent only supplies layout parameters, and the caller must add the returned root itself.
   * Throws NullPointerException naming the first missing view, or ClassCastException if a view or
   * the root has another type than declared.
   */
  @NonNull
  public static MomentItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131558605, parent, false);
    int id;
    // id holds the view being looked up, so a missing one can be named below.
    missingId: {
      // The id is set before each lookup so that, after a break, it still names the view that was
      // not found.
      id = 2131362315;
      ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findChildView(2131362315, root);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362398;
      AppCompatImageView badge = (AppCompatImageView) ViewFinder.findChildView(2131362398, root);
      if (badge == null) {
        break missingId;
      }

      id = 2131362469;
      VerticalIconTextLayout likeButton =
          (VerticalIconTextLayout) ViewFinder.findChildView(2131362469, root);
      if (likeButton == null) {
        break missingId;
      }

      id = 2131362478;
      RelativeLayout shareRow = (RelativeLayout) ViewFinder.findChildView(2131362478, root);
      if (shareRow == null) {
        break missingId;
      }

      id = 2131362481;
      LinearLayout actionRow = (LinearLayout) ViewFinder.findChildView(2131362481, root);
      if (actionRow == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before the later views are checked.
      RelativeLayout rootLayout = (RelativeLayout) root;

      id = 2131362525;
      VerticalIconTextLayout shareButton =
          (VerticalIconTextLayout) ViewFinder.findChildView(2131362525, root);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131362585;
      OwnerUserLayout ownerUser = (OwnerUserLayout) ViewFinder.findChildView(2131362585, root);
      if (ownerUser == null) {
        break missingId;
      }

      id = 2131362586;
      RelativeLayout footer = (RelativeLayout) ViewFinder.findChildView(2131362586, root);
      if (footer == null) {
        break missingId;
      }

      id = 2131362622;
      VerticalIconTextLayout repostButton =
          (VerticalIconTextLayout) ViewFinder.findChildView(2131362622, root);
      if (repostButton == null) {
        break missingId;
      }

      id = 2131362639;
      LinearLayout tagRow = (LinearLayout) ViewFinder.findChildView(2131362639, root);
      if (tagRow == null) {
        break missingId;
      }

      id = 2131362648;
      InfoLayout infoPanel = (InfoLayout) ViewFinder.findChildView(2131362648, root);
      if (infoPanel == null) {
        break missingId;
      }

      id = 2131362673;
      VerticalIconTextLayout moreButton =
          (VerticalIconTextLayout) ViewFinder.findChildView(2131362673, root);
      if (moreButton == null) {
        break missingId;
      }

      id = 2131363272;
      EmojiTextView nickname = (EmojiTextView) ViewFinder.findChildView(2131363272, root);
      if (nickname == null) {
        break missingId;
      }

      id = 2131363330;
      View divider = ViewFinder.findChildView(2131363330, root);
      if (divider == null) {
        break missingId;
      }

      return new MomentItemBinding5(rootLayout, avatar, badge, likeButton, shareRow,
          actionRow, shareButton, ownerUser, footer, repostButton, tagRow, infoPanel, moreButton,
          nickname, divider);
    }
    // getResourceName turns the failing id into a readable name for the message. It throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** As inflate(inflater, parent); with attachToParent the root is also added to parent. */
  @NonNull
  public static MomentItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MomentItemBinding5 binding = inflate(inflater, parent);
    if (attachToParent && parent != null) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
