package com.veldevio.sirius.ui.base

import app.AppSession
import app.chat.message.EmojiRemovalHandler
import callback.FlatMapCallback
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiReq
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiRes
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

/**
 * Told whether the emoji of an emoji message is already in the chosen category (the value
 * EmojiExistsPredicate gives). One already there is only confirmed; otherwise it is posted to the
 * category, saved locally through EmojiRemovalHandler, and confirmed.
 */
class EmojiSaveSubscriber(
    private val activity: BaseMessageActivity,
    private val emojiId: Long,
    private val categoryId: Long
) : BaseSubscriber<Any>() {

    override fun onNext(t: Any?) {
        if (t == true) {
            activity.showToastText(activity.getString(R.string.emoji_post_ok))
            return
        }
        activity.showLoadingDialog()
        val s = object : BaseSubscriber<PostEmojiRes>() {
            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                activity.onReturnToMain()
                if (throwable != null) {
                    activity.showErrorMessage(throwable)
                }
            }

            override fun onNext(res: PostEmojiRes?) {
                activity.onReturnToMain()
                activity.showToastText(activity.getString(R.string.emoji_post_ok))
            }
        }
        AppSession.emojiApi.post(PostEmojiReq(categoryId, null, emojiId))
            .flatMap(FlatMapCallback(EmojiRemovalHandler(activity, emojiId)))
            .compose(RxTransform.flowableToMain())
            .subscribe(s)
        activity.addSubscriber(s)
    }
}
