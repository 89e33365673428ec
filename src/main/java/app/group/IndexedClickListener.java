/*
 * Binds a RecyclerView item click to an adapter handler. The item position is captured when the
 * listener is built. onClick casts the stored adapter to the class for actionId and passes it that
 * position. Ids 0 to 2 go to the group list, contact user and location adapters, and any other id
 * goes to ContactListAdapter.
 */
package app.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contact.adapter.ContactUserAdapter;
import app.map.LocationAdapter;
import app.contact.adapter.ContactListAdapter;

// Item click listener shared by several adapters; actionId selects the adapter that handles the click.
public final class IndexedClickListener implements View.OnClickListener {
    public final int actionId;
    public final RecyclerView.Adapter adapter;
    /**
     * Fixed at construction. If items move and the listener is not rebuilt, the handler receives
     * the old index.
     */
    public final int position;

    public IndexedClickListener(RecyclerView.Adapter adapter, int position, int actionId) {
        this.actionId = actionId;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                GroupListAdapter.onItemClick((GroupListAdapter) this.adapter, this.position);
                return;
            case 1:
                ContactUserAdapter.onItemClick((ContactUserAdapter) this.adapter, this.position);
                return;
            case 2:
                LocationAdapter.dispatchClick((LocationAdapter) this.adapter, this.position);
                return;
            // Catches every id other than 0 to 2, including negative ids. A mismatched adapter
            // fails with ClassCastException instead of being ignored.
            default:
                ContactListAdapter.onItemClick((ContactListAdapter) this.adapter, this.position);
                return;
        }
    }
}
