/*
 * Inflates a layout holding two SettingSwitchLayout rows and an included section bound through
 * ToolbarBinding. inflate finds first_switch, second_switch and included_layout in that order. The
 * included view is then handed to ToolbarBinding.bind, and the resulting binding is stored
 * alongside the switches. A missing id throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.SettingSwitchLayout;

public final class SettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingSwitchLayout firstSwitch;

  @NonNull
  public final SettingSwitchLayout secondSwitch;

  /**
   * Binding of the included_layout child, not the child view itself.
   */
  @NonNull
  public final ToolbarBinding includedBinding;

  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull SettingSwitchLayout firstSwitch,
      @NonNull SettingSwitchLayout secondSwitch, @NonNull ToolbarBinding includedBinding) {
    this.rootView = rootView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.includedBinding = includedBinding;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.settings_0054, null, false);
    int id;
    missingId: {
      id = R.id.first_switch;
      SettingSwitchLayout firstSwitch = (SettingSwitchLayout) views.ViewFinder.findChildViewById(R.id.first_switch, root);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SettingSwitchLayout secondSwitch = (SettingSwitchLayout) views.ViewFinder.findChildViewById(R.id.second_switch, root);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.included_layout;
      View includedBinding = views.ViewFinder.findChildViewById(R.id.included_layout, root);
      if (includedBinding == null) {
        break missingId;
      }
      // Runs only after included_layout was found, so ToolbarBinding.bind always receives a
      // non-null view.
      ToolbarBinding binding_included_binding = ToolbarBinding.bind(includedBinding);

      // The root is cast to LinearLayout only here, after every lookup has passed.
      return new SettingsBinding((LinearLayout) root, firstSwitch, secondSwitch,
          binding_included_binding);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
