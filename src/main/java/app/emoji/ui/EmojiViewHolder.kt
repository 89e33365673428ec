/*
 * Holds one emoji grid cell, sized as a square a quarter of the screen width wide. It shows either
 * an add icon for the placeholder or the emoji image loaded from its URL.
 */
package app.emoji.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconItemBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils

class EmojiViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: IconItemBinding = IconItemBinding.bind(view)

    init {
        val screenWidth = AppUtils.instance().screenWidth / 4
        binding.iconImage.layoutParams.height = screenWidth
        binding.iconImage.layoutParams.width = screenWidth
    }

    fun bind(model: ImageEmoji) {
        // Id 0 is the placeholder that CategoryEmojiLoader puts first in the list.
        if (model.id == 0L) {
            binding.iconImage.setImageResource(R.drawable.ic_add_black_20dp)
            return
        }
        IMImageLoader.displayImageUrl(binding.iconImage, model.url)
    }
}
