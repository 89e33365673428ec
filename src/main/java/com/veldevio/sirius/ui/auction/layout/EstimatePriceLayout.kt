/*
 * Shows a single estimated price as a tinted title beside a subtitle styled with TextStyles style
 * 1, and setPrice writes the number as plain decimal digits with no grouping or currency.
 */
package com.veldevio.sirius.ui.auction.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.veldevio.sirius.ui.utils.TextStyles
import app.AppSession
import com.veldevio.sirius.R
import app.ui.binding.ItemSubtitleBinding

class EstimatePriceLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val binding = ItemSubtitleBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_subtitle, this, true))
    init {
        TextStyles.applyStyle(1, binding.subtitleText)
        binding.titleText.setTextColor(AppSession.theme.tintColor())
    }

    fun setPrice(price:Long){
        binding.titleText.text = price.toString()
    }
}
