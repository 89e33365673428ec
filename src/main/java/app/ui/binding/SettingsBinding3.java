/*
 * Inflates the settings fragment layout, finds three SettingItemLayout rows and an included bar by
 * ID, and wraps the bar in an EmptyStateBinding exposed as footer. The LinearLayout root is
 * reachable only through getRoot. Any missing view stops the lookups and raises a
 * NullPointerException with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;

import views.ViewFinder;

/**
 * 设置页的视图绑定。
 */
@SuppressWarnings("unused")
public final class SettingsBinding3 {
  @NonNull
  public final SettingItemLayout firstItem;

  @NonNull
  public final SettingItemLayout secondItem;

  @NonNull
  public final SettingItemLayout thirdItem;

  /**
   * Built from the view under the included_bar ID. The field name differs from the ID, so look for
   * included_bar in the layout, not footer.
   */
  @NonNull
  public final EmptyStateBinding footer;

  @NonNull
  private final LinearLayout rootView;

  private SettingsBinding3(@NonNull LinearLayout rootView, @NonNull SettingItemLayout firstItem,
      @NonNull SettingItemLayout secondItem, @NonNull SettingItemLayout thirdItem,
      @NonNull EmptyStateBinding footer) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.footer = footer;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding3 inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_settings, null, false);
    int id;
    missingId: {
      id = R.id.first_item;
      SettingItemLayout firstItem = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      SettingItemLayout secondItem = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.third_item;
      SettingItemLayout thirdItem = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.included_bar;
      View footer = ViewFinder.findChildViewById(id, rootView);
      if (footer == null) {
        break missingId;
      }
      // The bar is wrapped only after the null check, so bind never receives a null view here.
      EmptyStateBinding footerBinding = EmptyStateBinding.bind(footer);

      return new SettingsBinding3((LinearLayout) rootView, firstItem, secondItem, thirdItem,
          footerBinding);
    }
    // id still holds the last ID tried, which is the missing one, and getResourceName turns it
    // into package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
