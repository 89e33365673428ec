package com.veldevio.sirius.ui.component.layout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A two-column vertical staggered grid that doesn't move items between columns after layout, and
 * that survives the "inconsistency detected" IndexOutOfBoundsException RecyclerView throws when the
 * list changes during a layout pass.
 */
class FixedStaggeredGridLayoutManager(spanCount: Int = 2) :
    StaggeredGridLayoutManager(spanCount, VERTICAL) {

    init {
        gapStrategy = GAP_HANDLING_NONE
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
