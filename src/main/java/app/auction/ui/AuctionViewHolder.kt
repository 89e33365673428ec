/*
 * Binds one auction to a card row. The constructor sizes and styles the card once. bind fills it
 * with the auction's image, name, price and end time, and a tap on the card passes the bound
 * auction to the listener set through setCallback.
 */
package app.auction.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Size
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ui.binding.UserCardBinding
import app.voice.AIVoiceActionListener
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.repository.api.auction.vo.AuctionVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.LanguageUtils
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SetTextI18n")
class AuctionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = UserCardBinding.bind(view)
    private var vo: AuctionVo? = null
    private var callback: AIVoiceActionListener? = null
    /**
     * Two cards share the screen width. For example, 1080 px at 3x density gives 540 - 48 = 492
     * px, and a 16:9 height of 492 * 16 / 9 = 874 px after integer division.
     */
    private val itemWidth = AppUtils.instance().screenWidth / 2 - AppUtils.dp2px(16f)
    private val itemHeight = itemWidth * 16 / 9

    init {
        binding.avatar.shapeAppearanceModel =
            ShapeAppearanceModel.Builder().setAllCornerSizes(AppUtils.dp2px(16f).toFloat()).build()
        // The image area gets its fixed height once here, so every card has the same height.
        with(binding.leftLayout) {
            val params = layoutParams
            params.height = itemHeight
            layoutParams = params
            setOnClickListener { notifyClick() }
        }
        binding.rightLayout.setGradientShape(withAlpha(Color.BLACK, 0.5f), withAlpha(Color.BLACK, 0.0f), floatArrayOf(16f, 16f, 0f, 0f), false)
        binding.container.setGradientShape(withAlpha(Color.BLACK, 0.0f), Color.BLACK, floatArrayOf(0f, 0f, 16f, 16f), false)
        binding.statusText.setTextColor(Color.WHITE)
        binding.contentText.setTextColor(Color.WHITE)
        binding.badgeText.setTextColor(Color.WHITE)
        binding.timeText.setTextColor(AppSession.theme.tintColor())
        binding.nameText.setTextColor(AppSession.theme.tintColor())
    }

    fun bind(vo: AuctionVo) {
        this.vo = vo
        val icon = vo.entity?.icon ?: ""
        // The image is requested at the card's computed pixel size.
        IMImageLoader.displayImageUrlWithSize(binding.avatar, icon, Size(itemWidth, itemHeight))
        binding.statusText.text = vo.entity?.name
        binding.nameText.text = "${vo.currentPrice}"
        // endTime is read as epoch milliseconds and shown as month/day hour:minute in the app's
        // locale.
        val data = SimpleDateFormat("MM/dd HH:mm", LanguageUtils.getAppLocale()).format(Date(vo.endTime))
        binding.timeText.text = data
    }

    fun setCallback(callback: AIVoiceActionListener) {
        this.callback = callback
    }

    fun notifyClick() {
        // A tap before the first bind has no auction to report and is ignored.
        val item = vo ?: return
        callback?.onAction(item, "")
    }
}
