/*
 * Views are found once per holder, and bind overwrites both the name and the check mark, so a
 * recycled row reflects only the last model bound.
 */
package holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.setting.model.LanguageModel

/** One row of the language settings (item_setting_language): the language's name, checked when selected. */
class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val name: TextView = itemView.findViewById(R.id.setting_item_text)
    private val check: ImageView = itemView.findViewById(R.id.setting_item_check)

    fun bind(model: LanguageModel) {
        name.text = model.desc
        // INVISIBLE, not GONE, keeps the check's space in the layout when unselected.
        check.visibility = if (model.selected) View.VISIBLE else View.INVISIBLE
    }
}
