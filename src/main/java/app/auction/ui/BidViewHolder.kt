/*
 * Fills one bid row with the bidder, the bid time and the price, after bolding the time and price
 * text once at creation.
 */
package app.auction.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ui.binding.GaussUserBinding2
import com.veldevio.sirius.repository.api.auction.vo.BidVo
import com.zenravan.im.android.core.base.LanguageUtils
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SetTextI18n")
class BidViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = GaussUserBinding2.bind(view)

    init {
        binding.statusText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        binding.nameText.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        binding.nameText.setTextColor(AppSession.theme.tintColor())
    }

    fun bind(vo: BidVo) {
        // With no bidder, the user layout is hidden, so a recycled row does not show the previous
        // bidder.
        vo.bidder?.let { binding.footerLayout.bindUser(it) }
        // INVISIBLE rather than GONE keeps the space of the user layout, so the row keeps the same
        // layout with or without a bidder.
        binding.footerLayout.visibility = if (vo.bidder != null) View.VISIBLE else View.INVISIBLE
        // createTime is read as epoch milliseconds and formatted as month/day hour:minute in the
        // app locale.
        val data = SimpleDateFormat("MM/dd HH:mm", LanguageUtils.getAppLocale()).format(Date(vo.createTime))
        binding.statusText.text = data
        binding.nameText.text = "${vo.price}"
    }
}
