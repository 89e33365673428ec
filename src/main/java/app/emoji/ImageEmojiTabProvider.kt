/*
 * Describes the emoji-panel tab for one image-emoji category. The category draws its own icon, the
 * tab is selectable, and its page is an ImageEmojiFragment that reports picks to the input layout.
 */
package app.emoji

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory
import com.veldevio.sirius.ui.input.BottomInputLayout
import com.zenravan.im.android.core.base.utils.AppUtils
import app.push.ImageLoader

class ImageEmojiTabProvider(
    private val category: ImageEmojiCategory,
) : TabProvider {

    override fun bindIcon(iconView: ImageView) {
        category.bindIconView(iconView)
        (iconView as? ShapeableImageView)?.let {
            // Applies the 14 dp size only when the view is a ShapeableImageView; any other
            // ImageView keeps its shape.
            ImageLoader.applyShape(
                ShapeAppearanceModel.Builder(),
                AppUtils.dp2px(14f),
                it
            )
        }
    }

    override fun isSelectable(): Boolean = true

    override fun createFragment(senderInputContentProvider: BottomInputLayout): Fragment {
        return ImageEmojiFragment().apply {
            // The category is passed as a Parcelable argument under the key "category".
            arguments = Bundle().apply { putParcelable("category", category) }
            // The input layout becomes the fragment's callback, so picked image emojis reach it as
            // event 2.
            setCallback(senderInputContentProvider)
        }
    }
}
