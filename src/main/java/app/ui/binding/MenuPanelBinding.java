/*
 * Inflates the menu panel layout and collects a header image, four vertical icon-text items, two
 * container layouts, a refreshable recycler list, an included toolbar section and a divider.
 * inflate resolves each id in a fixed nested order, and any miss ends in a NullPointerException
 * naming that id. The included section is converted by ToolbarBinding.bind before the divider is
 * looked up, so an exception from that call propagates before the divider is checked. The finished
 * object keeps the RelativeLayout root privately and returns it from getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.VerticalIconTextLayout;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

public final class MenuPanelBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final VerticalIconTextLayout itemFirst;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout linearRow;

  @NonNull
  public final VerticalIconTextLayout itemSecond;

  @NonNull
  public final VerticalIconTextLayout itemThird;

  @NonNull
  public final VerticalIconTextLayout itemFourth;

  @NonNull
  public final XRefreshRecyclerView recyclerList;

  @NonNull
  public final ToolbarBinding includedStatus;

  @NonNull
  public final View divider;

  private MenuPanelBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull VerticalIconTextLayout itemFirst, @NonNull RelativeLayout container,
      @NonNull LinearLayout linearRow, @NonNull VerticalIconTextLayout itemSecond,
      @NonNull VerticalIconTextLayout itemThird, @NonNull VerticalIconTextLayout itemFourth,
      @NonNull XRefreshRecyclerView recyclerList, @NonNull ToolbarBinding includedStatus,
      @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemFirst = itemFirst;
    this.container = container;
    this.linearRow = linearRow;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.recyclerList = recyclerList;
    this.includedStatus = includedStatus;
    this.divider = divider;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent-derived layout params and is
    // attached nowhere. The caller must add getRoot() to a container or set it as content.
    View root = inflater.inflate(R.layout.menu_panel, null, false);
    // i tracks the id under lookup, so the final exception names whichever view was missing first.
    int i = R.id.avatar_image_2;
    AppCompatImageView icon = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.avatar_image_2, root);
    if (icon != null) {
      i = R.id.item_first;
      VerticalIconTextLayout itemFirst = (VerticalIconTextLayout) views.ViewFinder.findChildViewById(R.id.item_first, root);
      if (itemFirst != null) {
        i = R.id.row_second;
        // Local names follow the fields, not the ids: container comes from R.id.row_second and
        // linearRow from R.id.center_container.
        RelativeLayout container = (RelativeLayout) views.ViewFinder.findChildViewById(R.id.row_second, root);
        if (container != null) {
          i = R.id.center_container;
          LinearLayout linearRow = (LinearLayout) views.ViewFinder.findChildViewById(R.id.center_container, root);
          if (linearRow != null) {
            i = R.id.item_second;
            VerticalIconTextLayout itemSecond = (VerticalIconTextLayout) views.ViewFinder.findChildViewById(R.id.item_second, root);
            if (itemSecond != null) {
              i = R.id.item_third;
              VerticalIconTextLayout itemThird = (VerticalIconTextLayout) views.ViewFinder.findChildViewById(R.id.item_third, root);
              if (itemThird != null) {
                i = R.id.item_fourth;
                VerticalIconTextLayout itemFourth = (VerticalIconTextLayout) views.ViewFinder.findChildViewById(R.id.item_fourth, root);
                if (itemFourth != null) {
                  i = R.id.recycler_list;
                  XRefreshRecyclerView recyclerList = (XRefreshRecyclerView) views.ViewFinder.findChildViewById(R.id.recycler_list, root);
                  if (recyclerList != null) {
                    i = R.id.included_layout;
                    // The included layout is first found as a plain View and then wrapped by
                    // ToolbarBinding.bind. Only that wrapper is stored, not the raw view.
                    View includedStatus = views.ViewFinder.findChildViewById(R.id.included_layout, root);
                    if (includedStatus != null) {
                      ToolbarBinding statusBind = ToolbarBinding.bind(includedStatus);
                      i = R.id.divider;
                      View divider = views.ViewFinder.findChildViewById(R.id.divider, root);
                      if (divider != null) {
                        // The root is cast to RelativeLayout only here, after every lookup has
                        // succeeded. A different root type therefore fails with ClassCastException
                        // instead of the missing-id message.
                        return new MenuPanelBinding((RelativeLayout) root, icon, itemFirst, container,
                            linearRow, itemSecond, itemThird, itemFourth, recyclerList,
                            statusBind, divider);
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
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
