/*
 * Shows a PlotVo as a themed text_pair card. The constructor inflates the pair into this view,
 * styles both text fields and shapes the root in the session theme's background color. bindPlot
 * then writes the title.
 */
package com.veldevio.sirius.ui.setting.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.veldevio.sirius.ui.utils.TextStyles

import app.AppSession
import app.ui.binding.TextPairBinding

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.zenravan.im.android.core.base.extension.setShape

class ReportPlotLayout : LinearLayout {

    private val binding: TextPairBinding
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = TextPairBinding.bind(View.inflate(getContext(), R.layout.text_pair, this))
        TextStyles.applyStyle(1, binding.secondText)
        TextStyles.applyStyle(1, binding.firstText)
        binding.rootLayout.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(10f, 10f, 10f, 10f),
            false
        )
    }

    fun bindPlot(vo: PlotVo) {
        // Only the title is written, into firstText. secondText is styled in the constructor but
        // is never set by this method.
        binding.firstText.text = vo.title
    }
}
