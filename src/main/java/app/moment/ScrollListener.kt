/*
 * Forwards scroll-state changes to MomentDetailFragment: when scrolling goes idle (state 0), it
 * updates the current position; in any other state, it checks whether the reply target is visible.
 */
package app.moment

import androidx.recyclerview.widget.RecyclerView

internal class ScrollListener(private val owner: MomentDetailFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        super.onScrollStateChanged(recyclerView, state)
        if (state == 0) {
            MomentDetailFragment.updateCurrentPosition(owner)
        } else {
            MomentDetailFragment.checkReplyTargetVisible(owner)
        }
    }
}
