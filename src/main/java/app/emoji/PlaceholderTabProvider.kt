/*
 * Supplies a tab that shows the album icon, tinted with theme color 1, and cannot be selected. Its
 * page is an empty Fragment with no callback attached.
 */
package app.emoji

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.AppSession
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.input.BottomInputLayout
import com.zenravan.im.android.core.base.utils.AppUtils
import app.push.ImageLoader

class PlaceholderTabProvider : TabProvider {

    override fun bindIcon(iconView: ImageView) {
        val drawable = ContextCompat.getDrawable(AppSession.app, R.drawable.ic_msg_album)
        // If the drawable cannot be loaded, no tint is set and the view keeps whatever image it
        // already had.
        if (drawable != null) {
            drawable.setTint(AppSession.theme.color(1))
            iconView.setImageDrawable(drawable)
        }
        (iconView as? ShapeableImageView)?.let {
            // Passes 0 dp where the image-category tab passes 14 dp.
            ImageLoader.applyShape(ShapeAppearanceModel.Builder(), AppUtils.dp2px(0f), it)
        }
    }

    override fun isSelectable(): Boolean = false

    /**
     * Returns a new empty Fragment on each call; it is given no input layout, so it sends nothing.
     */
    override fun createFragment(senderInputContentProvider: BottomInputLayout): Fragment = Fragment()
}
