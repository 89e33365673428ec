package com.zenravan.im.android.ui.protocol

import android.widget.ImageView
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMBaseEmojiFragment

/**
 * A tab of the emoji panel, ordered by position.
 */
abstract class IMBaseEmojiFragmentProvider {

    abstract fun position(): Int

    abstract fun support(session: Session): Boolean

    abstract fun iconForTitleView(view: ImageView, selected: Boolean)

    abstract fun newFragment(): IMBaseEmojiFragment

    /**
     * Returns true when the provider handled the tab click itself and the panel must not switch.
     */
    open fun menuClicked(): Boolean = false
}
