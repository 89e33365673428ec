/*
 * Subscriber for an emoji post request: a result calls onReturnToMain and shows the success toast,
 * while an error calls onReturnToMain and shows a non-null error.
 */
package com.veldevio.sirius.ui.base

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiRes
import com.zenravan.im.android.core.base.BaseSubscriber

class EmojiPostSubscriber(private val activity: BaseMessageActivity) :
    BaseSubscriber<PostEmojiRes>() {

    override fun onNext(res: PostEmojiRes) {
        activity.onReturnToMain()
        activity.showToastByResId(R.string.emoji_post_ok)
    }

    override fun onError(_throwable: Throwable?) {
        super.onError(_throwable)
        activity.onReturnToMain()
        if (_throwable != null) {
            activity.showErrorMessage(_throwable)
        }
    }
}
