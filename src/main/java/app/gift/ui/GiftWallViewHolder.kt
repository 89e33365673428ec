/*
 * Renders one gift-wall entry as a rounded theme card with the gift's image and name, plus a
 * progress counter written as current over limit. When the holder is bound as clickable, tapping
 * the card opens a sheet that hosts GiftWallRewardFragment, with the entry passed as a parcelable
 * argument under the key giftWallVo.
 */
package app.gift.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.gift.ui2.GiftWallRewardFragment
import app.ui.binding.ItemTitleBinding
import com.veldevio.sirius.repository.api.gift.vo.GiftWallVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

class GiftWallViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: ItemTitleBinding

    init {
        binding = ItemTitleBinding.bind(view)
    }

    fun bind(clickable: Boolean, vo: GiftWallVo) {
        binding.container.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(6f, 6f, 6f, 6f))
        IMImageLoader.displayImageUrl(binding.iconImage, vo.gift.imgUrl)
        binding.subtitleText.text = vo.gift.name
        binding.subtitleText.setTextColor(AppSession.theme.textColor(1))

        val count = "${vo.currentCount}/${vo.rewardLimitCount}"
        binding.titleText.text = count
        // Tinted only when the limit is reached and at least one has been counted, e.g. 5/5 is
        // tinted while 3/5 and 0/0 keep the plain color.
        if (vo.currentCount >= vo.rewardLimitCount && vo.currentCount > 0) {
            binding.titleText.setTextColor(AppSession.theme.tintColor())
        } else {
            binding.titleText.setTextColor(AppSession.theme.textColor(4))
        }
        if (clickable) {
            // The lambda captures this bind's vo, so the sheet shows the entry that was on screen
            // when the card was bound.
            binding.container.setOnClickListener { showRewardDialog(this, vo) }
        }
    }

    companion object {
        @JvmStatic
        fun showRewardDialog(holder: GiftWallViewHolder, vo: GiftWallVo) {
            // The view's context must be a BaseActivity; with any other context the sheet is
            // simply not shown.
            val activity =
                holder.binding.container.context as? BaseActivity ?: return
            val args = Bundle()
            args.putParcelable("giftWallVo", vo)
            // The sheet is tagged "GiftRewardFragment" and sized at 400 dp converted to pixels.
            SheetContainerFragment.Launcher.show(
                activity,
                GiftWallRewardFragment::class.java,
                "GiftRewardFragment",
                AppUtils.dp2px(400f),
                args
            )
        }
    }
}
