/*
 * Views are found once per holder; bind overwrites the name and check mark, so a recycled row
 * shows only its latest theme.
 */
package holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.setting.model.ThemeModel

/** One row of the theme settings (item_setting_theme): the theme's name, checked when selected. */
class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val name: TextView = itemView.findViewById(R.id.setting_item_text)
    private val check: ImageView = itemView.findViewById(R.id.setting_item_check)

    fun bind(model: ThemeModel) {
        name.text = model.themeDesc
        // INVISIBLE keeps the check's space when the theme is not selected.
        check.visibility = if (model.selected) View.VISIBLE else View.INVISIBLE
    }
}
