package app.ui.buttons;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;

/**
 * Orders the buttons of a {@link MaterialButtonGroup} so that checked buttons come last,
 * then pressed buttons; otherwise the child order of the group is kept.
 */
public final class ButtonCheckedComparator implements Comparator{
  public final MaterialButtonGroup group;

  public ButtonCheckedComparator(MaterialButtonGroup group) {
    this.group = group;
  }

  /**
   * Boolean ordering puts false first, so unchecked buttons sort before checked ones, and
   * unpressed before pressed when checked state ties.
   */
  @Override
  public int compare(Object o1, Object o2) {
    MaterialButton b1 = (MaterialButton) o1;
    MaterialButton b2 = (MaterialButton) o2;
    if (b1.isChecked() != b2.isChecked()) {
      return Boolean.valueOf(b1.isChecked()).compareTo(b2.isChecked());
    }
    if (b1.isPressed() != b2.isPressed()) {
      return Boolean.valueOf(b1.isPressed()).compareTo(b2.isPressed());
    }
    // Ties keep group child order; a button outside the group gets index -1 and sorts first.
    return Integer.compare(group.indexOfChild(b1), group.indexOfChild(b2));
  }
}
