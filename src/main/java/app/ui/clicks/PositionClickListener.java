/*
 * Holds an adapter and a fixed item position, and on each click passes both to the adapter's
 * static user-click dispatcher.
 */
package app.ui.clicks;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final ChatWallUserAdapter owner;
    public final int position;

    public PositionClickListener(ChatWallUserAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override public void onClick(View v) {
        ChatWallUserAdapter.dispatchUserClick(owner, position);
    }
}
