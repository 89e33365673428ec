/*
 * Lists ThemeModel rows for a ThemeSetActivity. Tapping a row opens a ListBottomSheet whose choice
 * is handled by a ThemeChangeHandler built for that row's model. setData replaces the whole list,
 * reporting the removal of old rows before the insertion of new ones. The activity is also the
 * context for the strings and the sheet, so while none is set, taps do nothing.
 */
package app.click

import holder.ThemeViewHolder
import app.settings.handlers.ThemeChangeHandler
import app.ui.dialog.ListBottomSheet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.setting.ThemeSetActivity
import com.veldevio.sirius.ui.setting.model.ThemeModel

class ThemeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<ThemeModel>()
    private var activity: ThemeSetActivity? = null

    fun setActivity(activity: ThemeSetActivity?) {
        this.activity = activity
    }

    fun setData(list: List<ThemeModel>) {
        val m = items.size
        if (m > 0) {
            items.clear()
            notifyItemRangeRemoved(0, m)
        }
        items.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ThemeViewHolder).bind(items[position])
        holder.itemView.setOnClickListener {
            // The activity is read when the row is tapped, not when it is bound, so a later
            // setActivity call applies to rows already on screen.
            val context = activity ?: return@setOnClickListener
            // The model is read at the position captured when the row was bound.
            val themeModel = items[position]
            // The same string is the first choice's label and the handler's first argument.
            val applyTheme = ContextCompat.getString(context, R.string.theme_apply)
            // The sheet always offers two choices, in this order: apply the theme, then cancel.
            ListBottomSheet.Launcher.show(
                context,
                listOf(
                    applyTheme,
                    ContextCompat.getString(context, R.string.cancel)
                ),
                null,
                ThemeChangeHandler(
                    applyTheme,
                    themeModel,
                    context
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_setting_theme, parent, false)
        return ThemeViewHolder(itemView)
    }

}
