/*
 * Renders one plot as a card about half the screen wide. It shows a cover image, title, content,
 * member count, creator and a wrap of role avatars. The card width and height are computed once
 * per holder in the field initializers. init then uses them to size contentLayout, and bind uses
 * them to request the cover at that size and to size the role avatars. Tapping the card opens
 * PlotActivity for the bound plot.
 */
package plot.holder

import android.graphics.Color
import android.util.Size
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ui.binding.ItemPlotUserBinding
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.ui.plot.PlotActivity
import com.veldevio.sirius.ui.plot.layout.PlotRoleAvatarLayout
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha
import java.util.Locale

/**
 * 剧本卡片的ViewHolder
 */
class PlotCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Set by bind. The card click does nothing before then.
     */
    private var plotVo: PlotVo? = null

    private val binding = ItemPlotUserBinding.bind(view)

    /**
     * Half the screen width minus 16dp. For example, a 1080 px screen at density 3 gives 540 - 48
     * = 492 px.
     */
    private val cardWidth = AppUtils.instance().screenWidth / 2 - AppUtils.dp2px(16f)
    /**
     * A 9:16 portrait ratio in integer math: 492 * 16 / 9 gives 874 px.
     */
    private val cardHeight = cardWidth * 16 / 9

    // 打开剧本
    private fun openPlotDetail(view: View) {
        plotVo?.let {
            PlotActivity.PlotLauncher.start(view.context, it)
        }
    }

    init {
        val config = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(AppUtils.dp2px(16f).toFloat())
            .build()

        binding.avatarImage.shapeAppearanceModel = config

        binding.contentLayout.updateLayoutParams {
            height = cardHeight
        }

        // The top overlay fades from half-transparent black to clear. The container below does the
        // reverse, ending in solid black at the bottom edge.
        binding.infoLayout.setGradientShape(
            Color.BLACK.withAlpha(0.5f),
            Color.BLACK.withAlpha(0f),
            floatArrayOf(
                16f,
                16f,
                0f,
                0f
            ),
            false
        )
        binding.container.setGradientShape(
            Color.BLACK.withAlpha(0f),
            Color.BLACK,
            floatArrayOf(
                0f,
                0f,
                16f,
                16f
            ),
            false
        )

        binding.countText.setTextColor(Color.WHITE)
        binding.nameText.setTextColor(Color.WHITE)
        binding.titleText.apply {
            setTextColor(Color.WHITE)
            setShape(
                AppSession.theme.tintColor().withAlpha(0.2f),
                floatArrayOf(8f, 8f, 8f, 8f),
                false
            )
        }

        // The captured view is the item view, so PlotActivity is started from its context.
        binding.contentLayout.setOnClickListener { openPlotDetail(view) }
    }


    fun bind(vo: PlotVo) {
        this.plotVo = vo
        with(binding) {
            IMImageLoader.displayImageUrlWithSize(
                avatarImage,
                vo.icon,
                Size(cardWidth, cardHeight)
            )

            countText.text = vo.title
            nameText.text = vo.content
            // Shows current members over total members, for example 3/5.
            titleText.text = String.format(Locale.getDefault(), "%d/%d", vo.currentCount, vo.memberCount)

            vo.creator?.let {
                plotUserLayout.bindUser(it)
            }

            // 标签配置
            tagsLayout.removeAllViews()

            // The previous bind's avatars were removed just above. One PlotRoleAvatarLayout is
            // added per role.
            val itemPadding = AppUtils.dp2px(2f)
            val itemMargin =  AppUtils.dp2px(2f)
            // For example, a cardWidth of 492 with 6 px padding and margin gives (492 - 12 - 72) /
            // 6 = 68 px per square avatar.
            val itemWidth =
                (cardWidth - 2 * itemPadding - itemMargin * 3 * 4) / 6
            vo.roles.forEach {
                val layout = PlotRoleAvatarLayout(itemView.context)
                tagsLayout.addView(layout, FlexboxLayout.LayoutParams(itemWidth, itemWidth).apply {
                    setMargins(itemMargin, itemMargin, itemMargin, itemMargin)
                    // Replaces the 2dp bottom margin set on the line above with 6dp.
                    bottomMargin = AppUtils.dp2px(6f)
                })
                // The role is bound after addView, with the same size used for the layout params.
                layout.bindRole(it, itemWidth)
            }
        }
    }
}
