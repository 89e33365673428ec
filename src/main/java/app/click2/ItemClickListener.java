/*
 * Captures an adapter, an item position and a view holder at construction, so that each click on
 * the view forwards all three to the static RecordAdapter.dispatchClick.
 */
package app.click2;

import android.view.View;

/**
 * ItemClickListener class.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecordAdapter owner;

    public final int position;

    public final RecordViewHolder target;

    public ItemClickListener(RecordAdapter owner, int position, RecordViewHolder target) {
        this.owner = owner;
        this.position = position;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        RecordAdapter.dispatchClick(owner, position, target);
    }
}
