/*
 * Turns a view long click into a call to the static ItemPresenter.onItemLongClick with the stored
 * presenter and holder.
 */
package app.listener;

import android.view.View;

/**
 * ItemLongClickListener class.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemPresenter presenter;

    public final ViewHolder holder;

    public ItemLongClickListener(ItemPresenter dispatcher, ViewHolder viewHolder) {
        presenter = dispatcher;
        this.holder = viewHolder;
    }

    @Override
    public boolean onLongClick(View itemView) {
        ItemPresenter.onItemLongClick(presenter, holder, itemView);
        // Returning false marks the long click as not consumed by this listener.
        return false;
    }
}
