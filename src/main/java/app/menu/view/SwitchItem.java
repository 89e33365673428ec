/*
 * A view holder that reports itself as expandable and never shows a footer.
 */
package app.menu.view;

import android.view.View;

public final class SwitchItem extends MomentViewHolder {
    /**
     * Private and never reassigned here, so isExpandable returns true.
     */
    private boolean enabled = true;

    @Override
    public final boolean isExpandable() {
        return this.enabled;
    }

    @Override
    public final boolean isShowingFooter() {
        return false;
    }

    public SwitchItem(View view) {
        super(view);
    }
}
