/*
 * Shows a gift-lock card: setting gift reveals the lock container and loads the gift image, and
 * clearing it hides the container while keeping its space. The mask and blur drawables, the card
 * style and the click dispatch are set up once in init.
 */
package com.veldevio.sirius.ui.moment.layout

import app.push.ImageLoader
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.veldevio.sirius.ui.utils.TextStyles
import app.settings.handlers.DispatchClickListener
import app.ui.binding.MomentLockBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.zenravan.im.android.core.base.IMImageLoader

class MomentLockLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * The "= null" initializer writes the backing field without running this setter, so binding,
     * which is declared below, is never touched before it exists.
     */
    var gift: GiftVo? = null
        set(value) {
            field = value
            if (value != null) {
                binding.lockContainer.visibility = View.VISIBLE
                IMImageLoader.displayImageUrl(binding.giftImage, value.imgUrl)
            } else {
                // INVISIBLE rather than GONE, so the card keeps its size when no gift is set.
                binding.lockContainer.visibility = View.INVISIBLE
                binding.giftImage.setImageDrawable(null)
            }
        }
    private val binding: MomentLockBinding = MomentLockBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.moment_lock, this, true)
    )

    init {
        ImageLoader.load(R.drawable.bg_moment_lock_mask, binding.overlay)
        ImageLoader.load(R.drawable.ic_moment_blur, binding.backgroundImage)
        TextStyles.applyStyle(1, binding.cardView)
        // Clicks on the lock container are handed to DispatchClickListener with this view and 12.
        binding.lockContainer.setOnClickListener(DispatchClickListener(this, 12))
    }
}
