package com.zenravan.im.android.ui.fragment

import androidx.fragment.app.Fragment
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import io.reactivex.disposables.CompositeDisposable

/**
 * A page of the emoji panel; what it picks goes to the chat through msgSender.
 */
open class IMBaseEmojiFragment : Fragment() {

    var msgSender: IMMsgSender? = null

    /**
     * Subscriptions of the page, disposed with it.
     */
    val disposes = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposes.clear()
    }
}
