/*
 * Draws one sign-in reward cell as a square with an icon, an "x" count and a shade overlay that
 * marks rewards already signed. The cell size and colors are set once per holder, and bind sets
 * the icon, the count and the overlay's visibility.
 */
package app.reward

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ui.binding.ItemHeaderBinding
import com.veldevio.sirius.repository.api.reward.vo.SignReward
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha
import java.util.Locale
import kotlin.math.min

class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: ItemHeaderBinding = ItemHeaderBinding.bind(itemView)

    init {
        // The overlay is black at 10% alpha. bind shows or hides it.
        binding.firstLayout.setBackgroundColor(withAlpha(Color.BLACK, 0.1f))
        binding.titleText.setTextColor(AppSession.theme.tintColor())
        // Four square cells fit across the shorter screen side minus 80dp. For 1080 px at 3x
        // density, this gives (1080 − 240) / 4 = 210 px.
        val size = (min(AppUtils.instance().screenWidth, AppUtils.instance().screenHeight) - AppUtils.dp2px(80.0f)) / 4
        val layoutParams = binding.secondLayout.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        binding.secondLayout.layoutParams = layoutParams
    }

    fun bind(signReward: SignReward) {
        IMImageLoader.displayImageUrl(binding.iconImage, signReward.icon)
        // A count of 5 shows as "x5".
        binding.titleText.text = String.format(Locale.getDefault(), "x%d", signReward.count)
        // Any positive signed value shows the overlay. Zero or a negative value hides it.
        if (signReward.signed > 0) {
            binding.firstLayout.visibility = View.VISIBLE
        } else {
            binding.firstLayout.visibility = View.GONE
        }
    }
}
