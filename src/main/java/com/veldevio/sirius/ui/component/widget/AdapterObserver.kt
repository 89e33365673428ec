package com.veldevio.sirius.ui.component.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * Watches the adapter of an XRefreshRecyclerView: after every change the empty view shows exactly
 * when the adapter holds no items.
 */
class AdapterObserver(private val view: XRefreshRecyclerView) : RecyclerView.AdapterDataObserver() {

    private fun update() {
        val count = view.getAdapter()?.itemCount ?: 0
        view.setEmptyVisible(count == 0)
    }

    override fun onChanged() = update()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = update()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = update()
}
