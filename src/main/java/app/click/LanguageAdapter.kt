/*
 * Lists LanguageModel rows for a LanguageSetActivity. Tapping a row, or calling onItemClick, hands
 * that row's model to the activity's onLanguageSelected, and while no activity is set, taps do
 * nothing. selectLanguage moves the selected flag to the model equal to its argument and redraws
 * only the rows whose flag changed. setData replaces the list, reporting the removal of old rows
 * before the insertion of new ones.
 */
package app.click

import holder.LanguageViewHolder
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.setting.LanguageSetActivity
import com.veldevio.sirius.ui.setting.model.LanguageModel

class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<LanguageModel>()
    private var activity: LanguageSetActivity? = null

    fun setActivity(activity: LanguageSetActivity?) {
        this.activity = activity
    }

    fun setData(list: List<LanguageModel>) {
        val m = items.size
        if (m > 0) {
            items.clear()
            notifyItemRangeRemoved(0, m)
        }
        items.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }

    fun selectLanguage(languageModel: LanguageModel) {
        // -1 stands for no matching row.
        var last = -1
        var current = -1
        // Every selected flag is cleared; if several rows were selected, last keeps the highest
        // index.
        items.forEachIndexed { index, model ->
            if (model.selected) {
                last = index
                model.selected = false
            }
            // Matching uses equals, so an equal but distinct model object also selects the row.
            if (model == languageModel) {
                model.selected = true
                current = index
            }
        }
        // Reselecting the language at index 2 gives last and current both 2, so nothing is
        // redrawn; moving from 2 to 5 redraws rows 2 and 5.
        if ((last != current)) {
            if (last >= 0) {
                notifyItemChanged(last)
            }
            if (current >= 0) {
                notifyItemChanged(current)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LanguageViewHolder).bind(items[position])
        // The listener reads items at the position captured when the row was bound.
        holder.itemView.setOnClickListener {
            activity?.onLanguageSelected(
                items[position]
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_setting_language, parent, false)
        return LanguageViewHolder(itemView)
    }

    companion object {
        /** A tap on a row: the activity, if one is set, gets the row's language, as the row's own click does. */
        @JvmStatic
        fun onItemClick(adapter: LanguageAdapter, position: Int) {
            adapter.activity?.onLanguageSelected(adapter.items[position])
        }
    }
}
