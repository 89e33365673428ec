/*
 * Describes the selectable Unicode-emoji tab: a theme-tinted icon and a UnicodeEmojiFragment page
 * wired to the input layout.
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

class UnicodeEmojiTabProvider : TabProvider {

    override fun bindIcon(iconView: ImageView) {
        val drawable = ContextCompat.getDrawable(AppSession.app, R.drawable.ic_emoji_tab_unicode)
        // If the drawable fails to load, the view keeps its previous image.
        if (drawable != null) {
            drawable.setTint(AppSession.theme.color(1))
            iconView.setImageDrawable(drawable)
        }
        (iconView as? ShapeableImageView)?.let {
            // Same 0 dp size as the placeholder tab, against 14 dp for image-category tabs.
            ImageLoader.applyShape(ShapeAppearanceModel.Builder(), AppUtils.dp2px(0f), it)
        }
    }

    override fun isSelectable(): Boolean = true

    override fun createFragment(senderInputContentProvider: BottomInputLayout): Fragment {
        // Unlike the image tab, no arguments are set. The input layout receives picks as event 1.
        return UnicodeEmojiFragment().apply { setCallback(senderInputContentProvider) }
    }
}
