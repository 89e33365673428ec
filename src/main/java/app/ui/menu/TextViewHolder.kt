/*
 * Binds one string row of a text list and shows its icon only when the row is the selected one.
 * The label style and the divider colour are set once per holder.
 */
package app.ui.menu

import android.view.View
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ui.binding.ImageTextItemBinding2
import com.zenravan.im.android.ui.utils.withAlpha

class TextViewHolder(view: View):RecyclerView.ViewHolder(view) {

    internal val binding = ImageTextItemBinding2.bind(view)

    init {

        TextStyles.applyStyle(1, binding.label)

        // The divider uses theme colour 1 at half alpha, read when the holder is created.
        binding.divider.setBackgroundColor(withAlpha(AppSession.theme.color(1), 0.5f))
    }

    fun bind(menuText: String, selected: Boolean) {
        binding.run {
            label.text = menuText
            // Both branches set the visibility, so a recycled row never keeps the marker from its
            // earlier position.
            if (selected)
                icon.visibility = View.VISIBLE
            else
                icon.visibility = View.GONE
        }
    }

}
