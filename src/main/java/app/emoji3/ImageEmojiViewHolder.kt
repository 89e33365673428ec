/*
 * Shows one emoji cell as a square whose side is a quarter of the screen width. The main image is
 * an emoji loaded from its URL, or a fixed drawable when the entity id is 0. A second image acts
 * as the check mark in edit mode. The placeholder flag set by bind decides whether that check mark
 * may ever show, so bind must run before setDeleteVisible.
 */
package app.emoji3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImagePairBinding2
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils

class ImageEmojiViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = ImagePairBinding2.bind(itemView)
    private var placeholder = false

    /**
     * The side length is the screen width divided by 4: a 1080px-wide screen gives 270px cells.
     * The existing layout params are changed in place.
     */
    init {
        val itemSizePx = AppUtils.instance().getScreenWidth() / 4
        val parent = binding.rootLayout
        parent.getLayoutParams().height = itemSizePx
        parent.getLayoutParams().width = itemSizePx
    }

    /**
     * Id 0 marks the placeholder cell, which shows lib_new_image_bg and never loads a URL.
     */
    fun bind(entity: ImageEmoji) {
        if (entity.id == 0L) {
            placeholder = true
            binding.imageOne.setImageResource(R.drawable.lib_new_image_bg)
        } else {
            placeholder = false
            IMImageLoader.displayImageUrl(binding.imageOne, entity.url)
        }
    }

    fun setChecked(checked: Boolean) {
        binding.imageTwo.isSelected = checked
    }

    /**
     * A placeholder cell keeps the check mark hidden even in edit mode. Any other cell shows it
     * exactly when visible is true.
     */
    fun setDeleteVisible(visible: Boolean) {
        if (placeholder) {
            binding.imageTwo.visibility = View.GONE
            return
        }
        if (visible) {
            binding.imageTwo.visibility = View.VISIBLE
        } else {
            binding.imageTwo.visibility = View.GONE
        }
    }
}
