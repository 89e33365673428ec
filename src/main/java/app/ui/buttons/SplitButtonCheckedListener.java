/*
 * Forwards each checked-state change of a button to a static helper of the split button it was
 * built with, passing the split button, the button and the new state.
 */
package app.ui.buttons;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialSplitButton;

public final class SplitButtonCheckedListener implements MaterialButton.OnCheckedChangeListener{
  public final MaterialSplitButton splitButton;

  public SplitButtonCheckedListener(MaterialSplitButton splitButton) {
    this.splitButton = splitButton;
  }

  @Override
  public void onCheckedChanged(MaterialButton button, boolean isChecked) {
    MaterialSplitButton.h(splitButton,button,isChecked);
  }
}
