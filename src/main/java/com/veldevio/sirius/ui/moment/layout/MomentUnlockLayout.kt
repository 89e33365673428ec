/*
 * Dark overlay placed over a locked moment image that shows the gift needed to unlock it and
 * handles the unlock flow. bindLockInfo stores the moment and fills in the gift's name, image and
 * price. The companion functions take the layout and read that stored moment. showUnlockDialog
 * asks for confirmation, requestGiftUnlock sends the gift for the moment on the main thread
 * through a subscriber tied to the activity, and onGiftSent marks the moment unlocked locally and
 * broadcasts it. Any of them does nothing if bindLockInfo was never called.
 */
package com.veldevio.sirius.ui.moment.layout

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.AppSession
import app.EventType
import app.settings.handlers.ActionClickListener
import app.ui.binding.ImageTextItemBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.gift.vo.SendGiftReq
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.gift.BaseGiftActivity
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.utils.withAlpha

class MomentUnlockLayout(context: Context) : RelativeLayout(context) {
    private var moment: MomentVo? = null
    private val binding = ImageTextItemBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.image_text_item, this, true))

    companion object {
        @JvmStatic
        fun showUnlockDialog(layout: MomentUnlockLayout) {
            val moment = layout.moment ?: return
            // Needs a BaseActivity context for the dialog; the Ok button is handled by
            // UnlockOkListener, which gets this layout.
            val activity = layout.context as? BaseActivity ?: return

            val listener = UnlockOkListener(layout)
            val title = layout.context.getString(R.string.message_gift_unlock_gift)
            val content = moment.lockInfo?.description.orEmpty()

            val okText = layout.context.getString(R.string.ok)
            val cancelText = layout.context.getString(R.string.cancel)
            activity.showConfirmDialog(title, content, okText, cancelText, listener)
        }

        @JvmStatic
        fun onGiftSent(layout: MomentUnlockLayout, gift: GiftVo) {
            layout.moment?.let {
                // Updates the shared moment in place (unlock = 1, one more unlock) and posts
                // MomentUpdated so other views can rebind it without a refetch.
                it.lockInfo?.unlock = 1
                it.lockInfo?.unlockCount = (it.lockInfo?.unlockCount ?: 0) + 1
                XEventBus.post(EventType.MomentUpdated.value, it)
            }

            // The gift effect plays only when the context is a BaseGiftActivity; the moment update
            // above happens either way.
            val activity = layout.context as? BaseGiftActivity ?: return
            activity.showGiftEffect(gift, 1)
        }

        @JvmStatic
        fun requestGiftUnlock(layout: MomentUnlockLayout) {
            // Stops quietly without a lock gift, a creator id or a BaseActivity context; the
            // loading dialog appears only after all three checks pass.
            val gift = layout.moment?.lockInfo?.gift ?: return
            val targetId = layout.moment?.creator?.id ?: return
            val activity = layout.context as? BaseActivity ?: return
            activity.showLoadingDialog()

            // Sends one of the lock gift to the moment's creator, tagged with the moment id.
            val request = SendGiftReq(
                gift.id,
                1,
                listOf(targetId),
                null,
                null,
                null,
                layout.moment?.id,
                null,
                null
            )
            val subscriber = GiftSendSubscriber(activity, layout, gift)
            AppSession.giftApi.sendGift(request)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            // Registered with the activity so the activity owns the request along with its
            // subscriber.
            activity.addSubscriber(subscriber)
        }
    }

    /** Asks for the unlock gift to be sent (the dialog's Ok). */
    fun requestGiftUnlock() = Companion.requestGiftUnlock(this)

    init {
        // Taps on the whole overlay go through ActionClickListener with this view and 11.
        setOnClickListener(ActionClickListener(this, 11))
    }

    fun bindLockInfo(moment: MomentVo, radii: FloatArray) {
        this.moment = moment
        // Translucent black background (alpha 0.3) whose corner radii match the image it covers.
        setShape(Color.BLACK.withAlpha(0.3f), radii, false)

        val gift = moment.lockInfo?.gift
        if (gift != null) {
            binding.subtitleText.text = gift.name
            IMImageLoader.displayImageUrl(binding.icon, gift.imgUrl.orEmpty())
            // Shows the price followed by the gold string, e.g. 10 plus that text.
            binding.titleText.text = String.format("%s%s",
                gift.price.toString(), context.getString(R.string.gold))
        } else {
            // Without a gift, all three fields are cleared so nothing stays from an earlier
            // binding.
            binding.subtitleText.text = null
            binding.titleText.text = null
            binding.icon.setImageDrawable(null)
        }
    }
}
