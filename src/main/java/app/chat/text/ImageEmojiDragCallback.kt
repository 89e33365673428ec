/*
 * Drives long-press drag reordering of an image emoji grid through ItemTouchHelper. Items move in
 * all four directions, each accepted move is passed to the adapter's moveItem, and a dragged item
 * is scaled up while held and restored when released. Positions in the locked set can neither be
 * dragged nor used as drop targets, and swiping does nothing.
 */
package app.chat.text

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.emoji3.ImageEmojiAdapter

class ImageEmojiDragCallback(private val adapter: ImageEmojiAdapter) :
    ItemTouchHelper.Callback() {
    private var dragEnabled = true
    /**
     * Adapter positions that stay fixed; lockFirstPosition only ever adds 0, so the first item
     * cannot be dragged or dropped onto.
     */
    private val lockedPositions = mutableSetOf<Int>()
    override fun isLongPressDragEnabled(): Boolean = dragEnabled

    fun lockFirstPosition() {
        lockedPositions.add(0)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val absoluteAdapterPosition = viewHolder.absoluteAdapterPosition
        // Zero movement flags make ItemTouchHelper refuse to start a drag on this item.
        if (lockedPositions.contains(absoluteAdapterPosition)) {
            return 0
        }
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT  or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val targetPos = target.absoluteAdapterPosition
        // Refusing a locked target stops other items from being dropped onto a fixed position.
        if (lockedPositions.contains(targetPos)) {
            return false
        }
        val from = source.absoluteAdapterPosition
        val to = target.absoluteAdapterPosition
        adapter.moveItem(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 不使用滑动删除
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            // 拖拽开始动画
            viewHolder.itemView.animate().scaleX(1.15f).scaleY(1.15f).setDuration(150).start()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // 拖拽结束还原大小
        viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
    }
}
