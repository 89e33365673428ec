/*
 * Provides a random-image panel as an emoji-panel provider for the IM input. It offers the panel
 * for every session, creates a RandomImagePanelFragment on request and reports a fixed position of
 * 1.
 */
package app.imagepanel

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.veldevio.sirius.im.modules.panel.randomimage.RandomImagePanelFragment
import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMBaseEmojiFragment
import com.zenravan.im.android.ui.protocol.IMBaseEmojiFragmentProvider

class ImagePanelProvider: IMBaseEmojiFragmentProvider() {
    /**
     * The same icon is used whether or not the tab is selected, loaded through the IM core's
     * application context.
     */
    override fun iconForTitleView(view: ImageView, selected: Boolean) {
        view.setImageDrawable(
            ContextCompat.getDrawable(
                IMCoreManager.app,
                R.drawable.ic_grid_nor_white
            )
        )
    }

    override fun support(session: Session): Boolean {
        return true
    }

    /**
     * Returns a new fragment on each call; no instance is kept here.
     */
    override fun newFragment(): IMBaseEmojiFragment {
        return RandomImagePanelFragment()
    }

    override fun position(): Int {
        return 1
    }

    override fun menuClicked(): Boolean {
        return false // 不想拦截
    }

}
