/*
 * Binds one DropMenuModel to an EmojiItemBinding row, showing its title, its icon tinted with
 * tineColor when set, and a divider only when the adapter asks for one. Divider styling, text
 * colour and a ClickHandler are applied once per holder in init.
 */
package click

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.push.ViewStyler
import app.ui.binding.EmojiItemBinding

class DropMenuViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    private val binding = EmojiItemBinding.bind(view)

    init {
        ViewStyler.applyStyle(1, binding.divider)
        binding.textView.setTextColor(AppSession.theme.color(1))
        binding.root.setOnClickListener(ClickHandler())
    }

    fun bind(mode: DropMenuModel, showDivider: Boolean) {
        val text = binding.textView
        val divider = binding.divider
        text.text = mode.title
        // mutate() gives this row its own drawable state, so the tint does not change other users
        // of the same resource.
        val icon = ContextCompat.getDrawable(itemView.context, mode.icon)?.mutate()
        // A null tineColor leaves the icon with its own colours.
        mode.tineColor?.let {
            icon?.setTint(it)
        }
        binding.imageView.setImageDrawable(icon)
        if (showDivider) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }
    }

}
