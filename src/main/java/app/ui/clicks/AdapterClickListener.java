/*
 * Shared click listener that stores an adapter, an item position and a kind, then casts the
 * adapter by kind and hands the position to that adapter's static handler.
 */
package app.ui.clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravan.im.android.ui.fragment.adapter.IMEmojiTitleAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter target;
    public final int position;

    public AdapterClickListener(RecyclerView.Adapter target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    // Kind 0 targets the online user list; every other kind targets the emoji title bar.
    @Override public void onClick(View v) {
        switch (kind) {
            // target must really be of the adapter type its kind selects, or the cast throws
            // ClassCastException.
            case 0: OnlineUserAdapter.dispatchUserClick((OnlineUserAdapter) target, position); break;
            // Only this branch also passes the clicked view.
            default: IMEmojiTitleAdapter.handleItemClick((IMEmojiTitleAdapter) target, position, v); break;
        }
    }
}
