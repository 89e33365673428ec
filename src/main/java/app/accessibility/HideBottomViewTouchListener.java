/*
 * Passes screen-reader touch-exploration changes from AccessibilityManager to a
 * HideBottomViewOnScrollBehavior for the one view it was built with.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBottomViewTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final HideBottomViewOnScrollBehavior behavior;
    public final View view;

    public HideBottomViewTouchListener(HideBottomViewOnScrollBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        HideBottomViewOnScrollBehavior behavior = this.behavior;
        // Only the enabled case acts: B is applied to the view when A returns true, and disabling
        // triggers nothing further.
        if (enabled) {
            if (behavior.A()) {
                behavior.B(view);
            }
            return;
        }
        behavior.getClass();
    }
}
