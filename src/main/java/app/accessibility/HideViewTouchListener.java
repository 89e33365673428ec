/*
 * Passes each touch-exploration state change to HideViewOnScrollBehavior.w along with the stored
 * behavior and view.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideViewTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final HideViewOnScrollBehavior behavior;
    public final View view;

    public HideViewTouchListener(HideViewOnScrollBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // Unlike the bottom-view listener, this one forwards both enabled and disabled states
        // unchanged.
        HideViewOnScrollBehavior.w(this.behavior, this.view, enabled);
    }
}
