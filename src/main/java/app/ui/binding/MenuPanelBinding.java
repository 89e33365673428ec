package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.ui.component.widget.VerticalIconTextLayout;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

/**
 * Holds typed references to every required view of one inflated layout. An instance exists only
 * once all of them were found, so no field is ever null.
 */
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

  /**
   * Returns the inflated root, which is not attached to any parent; the caller adds it wherever it
   * is shown.
   */
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until the view is added to a parent.
   */
  @NonNull
  public static MenuPanelBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(2131558490, null, false);
    // i always holds the ID being looked up, so when a lookup fails the exception names the first
    // missing view in this order.
    int i = 2131362315;
    AppCompatImageView icon = (AppCompatImageView) views.ViewFinder.findChildViewById(2131362315, root);
    if (icon != null) {
      i = 2131362469;
      VerticalIconTextLayout itemFirst = (VerticalIconTextLayout) views.ViewFinder.findChildViewById(2131362469, root);
      if (itemFirst != null) {
        i = 2131362478;
        RelativeLayout container = (RelativeLayout) views.ViewFinder.findChildViewById(2131362478, root);
        if (container != null) {
          i = 2131362481;
          LinearLayout linearRow = (LinearLayout) views.ViewFinder.findChildViewById(2131362481, root);
          if (linearRow != null) {
            i = 2131362504;
            VerticalIconTextLayout itemSecond = (VerticalIconTextLayout) views.ViewFinder.findChildViewById(2131362504, root);
            if (itemSecond != null) {
              i = 2131362525;
              VerticalIconTextLayout itemThird = (VerticalIconTextLayout) views.ViewFinder.findChildViewById(2131362525, root);
              if (itemThird != null) {
                i = 2131362622;
                VerticalIconTextLayout itemFourth = (VerticalIconTextLayout) views.ViewFinder.findChildViewById(2131362622, root);
                if (itemFourth != null) {
                  i = 2131362872;
                  XRefreshRecyclerView recyclerList = (XRefreshRecyclerView) views.ViewFinder.findChildViewById(2131362872, root);
                  if (recyclerList != null) {
                    i = 2131363042;
                    // The include is found by its own ID, and ToolbarBinding then binds the views
                    // inside it.
                    View includedStatus = views.ViewFinder.findChildViewById(2131363042, root);
                    if (includedStatus != null) {
                      // Runs before the divider lookup, so any exception from ToolbarBinding.bind
                      // is thrown before a missing divider could be reported.
                      ToolbarBinding statusBind = ToolbarBinding.bind(includedStatus);
                      i = 2131363330;
                      View divider = views.ViewFinder.findChildViewById(2131363330, root);
                      if (divider != null) {
                        // The root cast throws ClassCastException if the top element is not a
                        // RelativeLayout; it runs only after every lookup succeeded.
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
    // Reached only by falling out of the nested checks. An exception is thrown rather than
    // returning a partly filled binding.
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
