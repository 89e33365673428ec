/*
 * Long-click listener that passes a fixed item position and its GroupNoticeAdapter to the
 * adapter's static long-click handler.
 */
package app.group;

import android.view.View;

public final class PositionLongClickListener implements View.OnLongClickListener {
    public final int position;
    public final GroupNoticeAdapter adapter;

    public PositionLongClickListener(int position, GroupNoticeAdapter groupNoticeAdapter) {
        this.position = position;
        this.adapter = groupNoticeAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        GroupNoticeAdapter.handleLongClick(this.position, this.adapter);
        // Returning true consumes the long press, so the view does not also dispatch an ordinary
        // click for it.
        return true;
    }
}
