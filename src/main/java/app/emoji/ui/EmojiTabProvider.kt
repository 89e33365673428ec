/*
 * Describes one emoji-category tab for the IM emoji panel. It creates the fragment that shows the
 * category and passes the category in the fragment's arguments under the "category" key. It also
 * reports a fixed tab position and draws the tab icon. Every session is supported, and the menu
 * click is never handled.
 */
package app.emoji.ui

import android.os.Bundle
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMBaseEmojiFragment
import com.zenravan.im.android.ui.protocol.IMBaseEmojiFragmentProvider

class EmojiTabProvider(
    val category: ImageEmojiCategory,
    private val tabPosition: Int
) : IMBaseEmojiFragmentProvider() {

    override fun newFragment(): IMBaseEmojiFragment {
        val fragment = ImageEmojiFragment()
        val args = Bundle()
        // ImageEmojiFragment reads this same key back, so the two keys must match.
        args.putParcelable("category", category)
        fragment.arguments = args
        return fragment
    }

    override fun position(): Int {
        return tabPosition
    }

    override fun support(session: Session): Boolean {
        return true
    }

    override fun iconForTitleView(tabImageView: ImageView, first: Boolean) {
        category.bindIconView(tabImageView)
        // Only shapeable views get rounded 15dp corners; other views keep just the bound icon.
        if (tabImageView !is ShapeableImageView) {
            return
        }
        tabImageView.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(AppUtils.dp2px(15f).toFloat())
            .build()
    }

    override fun menuClicked(): Boolean {
        return false
    }

}
