/*
 * Inflates the moment_item5 layout and binds fourteen child views of its RelativeLayout root: an
 * avatar, a badge, four VerticalIconTextLayout controls, rows, a footer, owner and info panels, a
 * nickname and a divider. The two-argument inflate never attaches the root; parent only supplies
 * layout parameters. The three-argument inflate delegates to it and then adds the root to parent
 * only when asked and when parent is non-null. Each lookup records its ID first, so the first
 * absent view breaks out of the labeled block and is named in a NullPointerException.
 */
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
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.InfoLayout;
import com.veldevio.sirius.ui.component.widget.VerticalIconTextLayout;
import com.veldevio.sirius.ui.user.layout.OwnerUserLayout;

import views.ViewFinder;

public final class MomentItemBinding5 {
  /**
   * Kept so getRoot can return the inflated layout for a caller to attach or use as an item view.
   */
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

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the view comes back unattached. A non-null parent lets the
    // inflater build the root's LayoutParams from its layout_ attributes; a null parent drops
    // them.
    View root = inflater.inflate(R.layout.moment_item5, parent, false);
    int id;
    // id holds the view being looked up, so a missing one can be named below.
    missingId: {
      id = R.id.avatar_image_2;
      ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findChildView(R.id.avatar_image_2, root);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      AppCompatImageView badge = (AppCompatImageView) ViewFinder.findChildView(R.id.badge, root);
      if (badge == null) {
        break missingId;
      }

      // The IDs item_first, row_second, center_container, item_third and item_fourth back
      // likeButton, shareRow, actionRow, shareButton and repostButton respectively. Keep these
      // pairings in step with the layout.
      id = R.id.item_first;
      VerticalIconTextLayout likeButton =
          (VerticalIconTextLayout) ViewFinder.findChildView(R.id.item_first, root);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.row_second;
      RelativeLayout shareRow = (RelativeLayout) ViewFinder.findChildView(R.id.row_second, root);
      if (shareRow == null) {
        break missingId;
      }

      id = R.id.center_container;
      LinearLayout actionRow = (LinearLayout) ViewFinder.findChildView(R.id.center_container, root);
      if (actionRow == null) {
        break missingId;
      }

      // Cast mid-sequence: a root that is not a RelativeLayout throws ClassCastException after
      // five lookups succeed and before the remaining nine run.
      RelativeLayout rootLayout = (RelativeLayout) root;

      id = R.id.item_third;
      VerticalIconTextLayout shareButton =
          (VerticalIconTextLayout) ViewFinder.findChildView(R.id.item_third, root);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.owner_badge;
      OwnerUserLayout ownerUser = (OwnerUserLayout) ViewFinder.findChildView(R.id.owner_badge, root);
      if (ownerUser == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = (RelativeLayout) ViewFinder.findChildView(R.id.footer, root);
      if (footer == null) {
        break missingId;
      }

      id = R.id.item_fourth;
      VerticalIconTextLayout repostButton =
          (VerticalIconTextLayout) ViewFinder.findChildView(R.id.item_fourth, root);
      if (repostButton == null) {
        break missingId;
      }

      id = R.id.tag_row;
      LinearLayout tagRow = (LinearLayout) ViewFinder.findChildView(R.id.tag_row, root);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.info_panel;
      InfoLayout infoPanel = (InfoLayout) ViewFinder.findChildView(R.id.info_panel, root);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.more_button;
      VerticalIconTextLayout moreButton =
          (VerticalIconTextLayout) ViewFinder.findChildView(R.id.more_button, root);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.nickname;
      EmojiTextView nickname = (EmojiTextView) ViewFinder.findChildView(R.id.nickname, root);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewFinder.findChildView(R.id.divider, root);
      if (divider == null) {
        break missingId;
      }

      // Constructor arguments are positional, and several share a type (four
      // VerticalIconTextLayout, two RelativeLayout, two LinearLayout). Reordering them still
      // compiles but swaps the bound views.
      return new MomentItemBinding5(rootLayout, avatar, badge, likeButton, shareRow,
          actionRow, shareButton, ownerUser, footer, repostButton, tagRow, infoPanel, moreButton,
          nickname, divider);
    }
    // id holds the ID whose lookup failed. For example, if only the divider is absent, id is
    // R.id.divider and the message ends in id/divider. The name is resolved through the inflated
    // root's resources.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** As inflate(inflater, parent); with attachToParent the root is also added to parent. */
  @NonNull
  public static MomentItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and binding finish before any attach, so a missing view throws before parent is
    // changed.
    MomentItemBinding5 binding = inflate(inflater, parent);
    // With attachToParent true but parent null, the binding is still returned and nothing is
    // attached.
    if (attachToParent && parent != null) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
