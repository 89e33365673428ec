/*
 * A view holder that shows the inherited binding's right panel as soon as it is built.
 */
package app.menu.view;

import android.view.View;

public final class ShownItem extends MomentViewHolder {
    public ShownItem(View view) {
        super(view);
        getBinding().panelRight.setVisibility(View.VISIBLE);
    }
}
