/*
 * Holds an adapter and a fixed item position, and on each click hands that position to the
 * adapter's static user-click dispatcher.
 */
package app.ui.clicks;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final DistanceUserAdapter owner;
    public final int position;

    public ItemClickListener(DistanceUserAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override public void onClick(View v) {
        DistanceUserAdapter.dispatchUserClick(owner, position);
    }
}
