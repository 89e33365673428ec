/*
 * Inflates a two-tab bar layout with no parent and exposes its LinearLayout root, an inner
 * LinearLayout, and an icon, a FrameLayout and a text label for each of the two tabs. inflate
 * looks up seven IDs in sequence, casting each result to its expected type. The first null result
 * ends in a NullPointerException naming that ID. getRoot returns the inflated top view, which is
 * not attached to any parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class TabBarBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from R.id.image_one_2.
   */
  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final FrameLayout tabFirst;

  @NonNull
  public final FrameLayout tabSecond;

  /**
   * Bound from R.id.name_layout.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView labelSecond;

  private TabBarBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView iconFirst,
      @NonNull AppCompatImageView iconSecond, @NonNull FrameLayout tabFirst,
      @NonNull FrameLayout tabSecond, @NonNull LinearLayout tabLayout,
      @NonNull AppCompatTextView labelFirst, @NonNull AppCompatTextView labelSecond) {
    this.root = root;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabLayout = tabLayout;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return root;
  }

  /**
   * Never returns null; it returns only when every lookup succeeds and every cast holds.
   */
  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToRoot false: the root is returned unattached and without
    // parent-derived layout parameters.
    View rootView = inflater.inflate(R.layout.tab_bar, null, false);
    int id;
    missingId: {
      id = R.id.image_one_2;
      AppCompatImageView iconFirst = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      AppCompatImageView iconSecond = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.tab_first;
      FrameLayout tabFirst = (FrameLayout) ViewFinder.findView(id, rootView);
      if (tabFirst == null) {
        break missingId;
      }

      id = R.id.tab_second;
      FrameLayout tabSecond = (FrameLayout) ViewFinder.findView(id, rootView);
      if (tabSecond == null) {
        break missingId;
      }

      // The root cast sits after the fourth lookup, so a wrong root type throws ClassCastException
      // only if the first four IDs were found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.name_layout;
      LinearLayout tabLayout = (LinearLayout) ViewFinder.findView(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.label_first;
      AppCompatTextView labelFirst = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.label_second;
      AppCompatTextView labelSecond = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (labelSecond == null) {
        break missingId;
      }

      return new TabBarBinding(rootLayout, iconFirst, iconSecond, tabFirst, tabSecond,
          tabLayout, labelFirst, labelSecond);
    }
    // Reached only via break, with id still holding the failing lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
