/*
 * Renders one SolreTixVo as a fixed-size card in a RecyclerView grid. The constructor works out
 * the card size once, styles the views with gradients, white tints and rounded corners, and
 * attaches click listener objects. bind stores the item and fills the cover, texts, favorite icon
 * and a row of round role avatars. The companion's static handlers then read that stored item and
 * forward it to the fragment given by setListener, so a click before bind or without a listener
 * does nothing.
 */
package app.plot.template

import android.graphics.Color
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.settings.handlers.MessageActionClickListener
import app.settings.handlers.NotifyClickListener
import app.settings.handlers.PopupActionClickListener
import app.settings.handlers.SettingsClickListener
import app.ui.binding.ChatItemBinding2
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha
import java.util.Locale

class SolreTixViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ChatItemBinding2.bind(view)
    /**
     * Half the screen width less 16 dp, so two cards fit side by side, and the height keeps a 9:16
     * portrait ratio. Example: on a 1080 px screen where 16 dp is 48 px, the card is 540 - 48 =
     * 492 px wide and 492 * 16 / 9 = 874 px high after integer division.
     */
    private val imageWidth = (AppUtils.instance().screenWidth / 2) - AppUtils.dp2px(16f)
    private val imageHeight = imageWidth * 16 / 9
    private var solreTix: SolreTixVo? = null
    /**
     * Receives the item actions. Only setListener assigns it, so until then the handlers drop
     * clicks.
     */
    private var listener: SolreTixListFragment? = null

    init {
        val first = binding.firstImage
        val second = binding.secondImage
        val config = ShapeAppearanceModel.Builder().apply {
            setAllCornerSizes(AppUtils.dp2px(16f).toFloat())
        }.build()
        binding.avatar.shapeAppearanceModel = config
        binding.rootLayout.layoutParams = binding.rootLayout.layoutParams.also { lp ->
            lp.height = imageHeight
        }
        binding.footerLayout.setGradientShape(
            withAlpha(Color.BLACK, 0.5f),
            withAlpha(Color.BLACK, 0.0f),
            floatArrayOf(16f, 16f, 0f, 0f),
            false
        )
        binding.container.setGradientShape(
            withAlpha(Color.BLACK, 0.0f),
            Color.BLACK,
            floatArrayOf(0f, 0f, 16f, 16f),
            false
        )
        binding.extraText.setTextColor(Color.WHITE)
        binding.nameText.setTextColor(Color.WHITE)
        binding.levelText.setTextColor(Color.WHITE)
        binding.descText.setTextColor(Color.WHITE)
        ContextCompat.getDrawable(view.context, R.drawable.gift_icon_vector_picture_both)
            ?.let { drawable ->
                drawable.setTint(Color.WHITE)
                second.setImageDrawable(drawable)
            }
        ContextCompat.getDrawable(view.context, R.drawable.gift_icon_vector_picture_forward)
            ?.let { drawable ->
                drawable.setTint(Color.WHITE)
                first.setImageDrawable(drawable)
            }
        // Listeners are attached once and get this holder rather than an item, so after recycling
        // they still point to whatever bind stored last.
        second.setOnClickListener(MessageActionClickListener(this, 10))
        first.setOnClickListener(NotifyClickListener(this, 13))
        binding.thirdImage.setOnClickListener(SettingsClickListener(this, 16))
        binding.rootLayout.setOnClickListener(PopupActionClickListener(this, 16))
    }

    fun setListener(listener: SolreTixListFragment?) {
        this.listener = listener
    }

    fun bind(solreTix: SolreTixVo) {
        this.solreTix = solreTix
        val binding = binding
        IMImageLoader.displayImageUrlWithSize(
            binding.avatar,
            solreTix.icon,
            Size(imageWidth, imageHeight)
        )
        binding.extraText.text = solreTix.title
        // The owner is shown as "@name" only for a non-null, non-empty nickname. Otherwise the
        // view is hidden, which also removes a name left by an item bound earlier.
        solreTix.owner?.nickname
            ?.takeIf { it.isNotEmpty() }
            ?.let { name ->
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.text = String.format(Locale.getDefault(), "@%s", name)
            }
            ?: run {
                binding.nameText.visibility = View.GONE
            }
        binding.levelText.text = solreTix.content
        binding.descText.text = solreTix.scoreString()
        // A favored value of 0 shows the empty icon tinted white; any other value shows the active
        // icon untinted.
        if (solreTix.favored == 0) {
            ContextCompat.getDrawable(itemView.context, R.drawable.gift_icon_vector_awesome_empty)
                ?.also { drawable ->
                    drawable.setTint(Color.WHITE)
                }.also { drawable ->
                    binding.thirdImage.setImageDrawable(drawable)
                }
        } else {
            binding.thirdImage.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.gift_icon_vector_awesome_act
                )
            )
        }
        // Cleared on every bind because a recycled holder would otherwise keep the previous item's
        // avatars.
        binding.tagLayout.removeAllViews()
        // Example: if 2 dp is 6 px and imageWidth is 492, s = (492 - 12 - 72) / 6 = 68 px, and
        // corners of 34 make each avatar a circle.
        val p = AppUtils.dp2px(2f)
        val d = AppUtils.dp2px(2f)
        // Role avatar size so that six avatars with their margins fit in one row
        val s = (imageWidth - (p * 2) - (d * 12)) / 6
        val config = ShapeAppearanceModel.Builder().apply {
            setAllCornerSizes((s / 2).toFloat())
        }.build()

        solreTix.roles.forEach {
            val view = ShapeableImageView(itemView.context)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.shapeAppearanceModel = config
            // Each avatar is s by s with 2 dp margins, except the bottom margin, which is then
            // raised to 6 dp.
            val lp = FlexboxLayout.LayoutParams(s, s).apply {
                setMargins(d, d, d, d)
            }.also { p ->
                p.bottomMargin = AppUtils.dp2px(6f)
            }
            binding.tagLayout.addView(view, lp)
            // Requested at half the view size, 34 by 34 px in the example above.
            IMImageLoader.displayImageUrlWithSize(view, it.avatar, Size(s / 2, s / 2))
        }
    }

    /**
     * While loading, the first and second icons show and the favorite icon hides; when not
     * loading, it is the reverse.
     */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.secondImage.visibility = View.VISIBLE
            binding.firstImage.visibility = View.VISIBLE
            binding.thirdImage.visibility = View.GONE
        } else {
            binding.secondImage.visibility = View.GONE
            binding.firstImage.visibility = View.GONE
            binding.thirdImage.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun handleDetailClick(holder: SolreTixViewHolder) {
            holder.solreTix?.also { solreTix ->
                holder.listener?.openDetail(solreTix)
            }
        }

        @JvmStatic
        fun handleJoinClick(holder: SolreTixViewHolder) {
            holder.solreTix?.also { solreTix ->
                holder.listener?.confirmDelete(solreTix)
            }
        }

        @JvmStatic
        fun handleMoreClick(holder: SolreTixViewHolder) {
            holder.solreTix?.also { solreTix ->
                holder.listener?.openEdit(solreTix)
            }
        }

        @JvmStatic
        fun handleShareClick(holder: SolreTixViewHolder) {
            holder.solreTix?.also { solreTix ->
                holder.listener?.toggleFavor(solreTix)
            }
        }
    }
}
