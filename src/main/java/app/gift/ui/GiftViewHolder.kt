/*
 * Renders one gift cell in a RecyclerView: the image, name, price, an optional count badge and an
 * optional synopsis tag, all colored from the current app theme. bind takes the row's gift and the
 * currently selected gift; the matching row gets a rounded, theme-colored background and the
 * others a transparent one. Each bind installs a new click listener that carries the row's gift,
 * so a recycled view reports the gift it now shows.
 */
package app.gift.ui

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import adapter.GiftAdapter.OnGiftClickListener as GiftClickListener2
import app.ui.binding.ConstraintItemBinding
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import java.util.Locale

class GiftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: ConstraintItemBinding

    init {
        binding = ConstraintItemBinding.bind(view)
    }

    fun bind(data: GiftVo, selected: GiftVo?, listener: GiftClickListener2?) {
        IMImageLoader.displayImageUrl(binding.iconView, data.imgUrl)
        binding.detailText.text = data.name
        binding.detailText.setTextColor(AppSession.theme.textColor(1))
        binding.valueText.text = data.price.toString()
        binding.valueText.setTextColor(AppSession.theme.textColor(2))
        // Uses GiftVo equality; a null selection matches no row, so no cell is highlighted.
        if (data == selected) {
            binding.root
                .setShape(AppSession.theme.backgroundColor(3), floatArrayOf(6f, 6f, 6f, 6f))
        } else {
            binding.root.setShape(Color.TRANSPARENT, floatArrayOf(6f, 6f, 6f, 6f))
        }

        // A bag item (isBag above zero) shows a badge, e.g. count 3 gives "x3" and a null count
        // gives "x0".
        if (data.isBag > 0) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = String.format(Locale.getDefault(), "x%d", data.count ?: 0L)
            binding.titleText.setTextColor(AppSession.theme.tintColor())
        } else {
            binding.titleText.visibility = View.GONE
        }

        binding.root.setOnClickListener(
            GiftClickListener(listener, data)
        )
        // A null or blank synopsis hides the tag entirely; its text and background are left as
        // they were.
        if (data.synopsis.isNullOrBlank()) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.setTextColor(Color.WHITE)
            binding.subtitleText.text = data.synopsis
            val color = data.synopsisBgColor
            // Blank colors clear the background. Color.parseColor throws IllegalArgumentException on an
            // unrecognised string.
            if (!color.isNullOrBlank()) {
                binding.subtitleText.setShape(
                    Color.parseColor(data.synopsisBgColor),
                    floatArrayOf(6f, 0f, 6f, 0f),
                    false
                )
            } else {
                // Cleared here because a recycled view may still carry the previous gift's tag
                // background.
                binding.subtitleText.background = null
            }
            binding.subtitleText.visibility = View.VISIBLE
        }
    }
}
