/*
 * Shows one coin-change record as a title, a signed amount and a timestamp. Text styles are
 * applied once when the holder is built, and bind fills in the values.
 */
package app.reward

import android.graphics.Color
import android.view.View
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.push.ViewStyler
import app.ui.binding.ItemTextBinding
import com.veldevio.sirius.repository.api.user.vo.UserCoinRecord
import com.zenravan.im.android.core.base.LanguageUtils
import java.text.SimpleDateFormat
import java.util.Date

class CoinRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: ItemTextBinding = ItemTextBinding.bind(itemView)

    init {
        TextStyles.applyStyle(1, binding.firstText)
        TextStyles.applyStyle(2, binding.thirdText)
        ViewStyler.applyStyle(1, binding.dividerView)
    }

    fun bind(userCoinRecord: UserCoinRecord) {
        // A new formatter is built on each bind, using the app's locale. createTime is read as
        // epoch milliseconds, as java.util.Date requires.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LanguageUtils.getAppLocale())
        val date = format.format(Date(userCoinRecord.createTime))
        binding.thirdText.text = date
        // Zero and positive changes use the theme tint. Negative changes use the fixed color
        // parsed from the literal below.
        if (userCoinRecord.change >= 0) {
            binding.secondText.setTextColor(AppSession.theme.tintColor())
        } else {
            binding.secondText.setTextColor(Color.parseColor("#12B76A"))
        }
        binding.secondText.text = userCoinRecord.change.toString()
        binding.firstText.text = userCoinRecord.business
    }
}
