/*
 * Holds the list of image categories shown in a RecyclerView. Each row is an
 * ImageCategoryViewHolder built from the user_item layout. The adapter's listener is copied into
 * each holder when it is created, and the holder reports select and delete actions through that
 * listener. setData replaces the whole list, and removeCategory drops one category by id with a
 * matching removal notice.
 */
package app.emoji3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.voice.AIVoiceActionListener as OnCategorySelectListener
import com.veldevio.sirius.R
import app.voice.AIVoiceActionListener
import com.veldevio.sirius.ui.message.imageEmoji.model.ImageCategoryModel

class ImageCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val categories: ArrayList<ImageCategoryModel> = ArrayList<ImageCategoryModel>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.user_item, parent, false)
        val holder = ImageCategoryViewHolder(itemView)
        // The listener is copied at creation time, so setListener should be called before the list
        // creates holders. Holders made earlier keep the listener they received.
        holder.setListener(listener)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ImageCategoryViewHolder
        viewHolder.bind(categories[position])
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Reports the old rows as removed before inserting the new ones, so the list animates a full
     * swap. Two items replaced by three gives remove(0, 2) and then insert(0, 3).
     */
    fun setData(vos: List<ImageCategoryModel>) {
        val size = categories.size
        if (size != 0) {
            categories.clear()
            notifyItemRangeRemoved(0, size)
        }
        categories.addAll(vos)
        notifyItemRangeInserted(0, categories.size)
    }

    private var listener: OnCategorySelectListener? = null
    fun setListener(listener: AIVoiceActionListener?) {
        this.listener = listener as OnCategorySelectListener?
    }

    /**
     * Finds the first category with a matching id and removes only that row. An id not in the list
     * changes nothing. Every model must have a non-null category, or the scan throws when it
     * reaches one that lacks it.
     */
    fun removeCategory(categoryId: Long) {
        var foundIndex = -1
        val iterator: MutableIterator<*> = categories.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val model = iterator.next() as ImageCategoryModel
            val category = model.category
            if (category!!.id == categoryId) {
                foundIndex = index
                break
            }
            index++
        }

        if (foundIndex >= 0) {
            categories.removeAt(foundIndex)
            notifyItemRangeRemoved(foundIndex, 1)
        }
    }
}
