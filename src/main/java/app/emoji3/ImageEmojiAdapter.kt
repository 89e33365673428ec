/*
 * Shows image emojis in a grid and supports an edit mode with multi-selection and deletion. The
 * adapter keeps the emoji list, the selected ids and the edit flag. onBindViewHolder applies all
 * three to each row. Methods that change state while rows are on screen also update the visible
 * holders directly through the RecyclerView passed in. Reordering gives the moved emoji a new
 * orderTime and returns it so the caller can store it.
 */
package app.emoji3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.NavigationClickListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.veldevio.sirius.ui.message.imageEmoji.EmojiClickHandler
import com.zenravan.im.android.core.IMCoreManager

class ImageEmojiAdapter(private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private val emojis = ArrayList<ImageEmoji>()
    private var listener: EmojiClickHandler? = null
    private var editMode = false
    /**
     * Selected ids persist across rebinds. Insertion order is kept, so callers get ids in the
     * order they were picked.
     */
    private val selectedIds = LinkedHashSet<Long?>()

    /**
     * Always inserts at index 1, so the item at index 0 stays first. The list must already hold at
     * least one item, or add(1, …) throws.
     */
    fun addRecent(toImageEmoji: ImageEmoji) {
        emojis.add(1, toImageEmoji)
        notifyItemInserted(1)
    }

    fun setOnItemClickListener(listener: EmojiClickHandler?) {
        this.listener = listener
    }

    /**
     * Only holders that are laid out are updated here; findViewHolderForAdapterPosition returns
     * null for the rest. Those rows pick up the new mode and the cleared selection when
     * onBindViewHolder runs.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        selectedIds.clear()
        for (indexedValue in emojis.withIndex()) {
            val holder = recyclerView.findViewHolderForAdapterPosition(indexedValue.index)
            val viewHolder = holder as? ImageEmojiViewHolder
            viewHolder?.setDeleteVisible(editMode)
            viewHolder?.setChecked(false)
        }
    }

    /**
     * The removal notice is sent before clearing, using the old size, so the list sees the old
     * rows leave and the new ones arrive.
     */
    fun setData(items: List<ImageEmoji>) {
        val size = emojis.size
        if (size > 0) {
            notifyItemRangeRemoved(0, size)
        }
        emojis.clear()
        emojis.addAll(items)
        notifyItemRangeInserted(0, items.size)
    }

    /**
     * An emoji that is not in the list is ignored, and its id never enters the selection. An
     * on-screen row's check mark is flipped at once. An off-screen row reads the selection when
     * bound.
     */
    fun toggleSelection(emoji: ImageEmoji) {
        val id = emoji.id
        val contains = selectedIds.contains(id)
        val index: Int = emojis.withIndex().firstOrNull{
            it.value.id == emoji.id
        }?.index ?: -1
        if (index >= 0) {
            if (contains) {
                selectedIds.remove(emoji.id)
            } else {
                selectedIds.add(emoji.id)
            }
            val holder = recyclerView.findViewHolderForAdapterPosition(index)
            val viewHolder = holder as? ImageEmojiViewHolder
            viewHolder?.setChecked(!contains)
        }
    }

    /**
     * Returns null when from equals to, so the caller can tell that nothing moved. from must be a
     * valid index, and to must be between 0 and the list size after removal.
     */
    fun moveItem(from: Int, to: Int): ImageEmoji? {
        if (from == to) {
            return null
        }
        val emojis: ArrayList<ImageEmoji> = this.emojis
        val ts = IMCoreManager.getSeverTime();
        val ret = emojis.removeAt(from)
        // The moved item takes the order time halfway between its new neighbours,
        // or halfway between the item above it and zero when it becomes the last item
        val before = if (to > 1) emojis[to - 1].orderTime else ts
        ret.orderTime = if (to < emojis.size) (before + emojis[to].orderTime) / 2 else before / 2
        emojis.add(to, ret)
        notifyItemMoved(from, to)
        return ret
    }

    /**
     * For each id only the first matching emoji is removed. The loop breaks right after removeAt,
     * so the iterator never runs over the changed list. Ids with no match are skipped.
     */
    fun removeByIds(ids: List<Long>) {
        for (id in ids) {
            val emojis: ArrayList<ImageEmoji> = this.emojis
            val it: Iterator<*> = emojis.withIndex().iterator()
            while (it.hasNext()) {
                val (idx, element) = it.next() as IndexedValue<ImageEmoji?>
                if (element != null && element.id == id) {
                    emojis.removeAt(idx)
                    notifyItemRemoved(idx)
                    break
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return emojis.size
    }

    /**
     * This is the adapter's own set, not a copy, so changes made through it alter which rows show
     * as checked on the next bind.
     */
    fun getSelectedIds(): LinkedHashSet<Long?> {
        return selectedIds
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ImageEmojiViewHolder
        viewHolder.bind(emojis[position])
        viewHolder.setChecked(selectedIds.contains(emojis[position].id))
        viewHolder.setDeleteVisible(editMode)
        // The emoji is stored in the row's tag so that onItemClick can read it back from the
        // clicked view.
        viewHolder.itemView.tag = emojis[position]
        viewHolder.itemView.setOnClickListener(NavigationClickListener(this, 8))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.image_pair, parent, false)
        return ImageEmojiViewHolder(itemView)
    }


    /**
     * Clicks on a view whose tag is not an ImageEmoji, or that arrive while no listener is set,
     * are ignored.
     */
    fun onItemClick(v: View) {
        val emoji = v.tag as? ImageEmoji
        listener?.let { emoji?.let { it1 -> it.onEmojiSelected(it1) } }
    }
}
