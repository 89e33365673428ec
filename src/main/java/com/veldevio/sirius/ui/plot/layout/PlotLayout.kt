/*
 * Shows one plot as a bold content line, a tinted count chip and a second tinted chip, and hands
 * the content to a translation view as well. bindPlot fills the texts from a PlotVo and can be
 * called again to rebind. The listener stored by setListener is read only by the companion
 * notifyListener, which does nothing while no listener is set.
 */
package com.veldevio.sirius.ui.plot.layout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.AppSession
import app.ui.action.SecondaryClickRouter
import app.ui.binding.TranslateTextBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.ui.utils.withAlpha
import listener.PlotLayoutListener
import java.util.Locale

class PlotLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var listener: PlotLayoutListener? = null
    /**
     * Inflating with attachToRoot true adds the layout's views as children of this view and
     * returns this view, which the binding then binds.
     */
    private val binding = TranslateTextBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.translate_text, this, true)
    )

    init {

        binding.firstText.setTypeface(binding.firstText.typeface, Typeface.BOLD)

        binding.secondText.setTextColor(AppSession.theme.tintColor())

        // withAlpha(tint, 0.1f) keeps the tint hue at one tenth opacity behind the tinted text;
        // the third chip gets the same fill.
        binding.secondText.setShape(
            withAlpha(AppSession.theme.tintColor(), 0.1f),
            floatArrayOf(16f, 16f, 16f, 16f),
            false
        )

        binding.thirdText.setTextColor(AppSession.theme.tintColor())

        binding.thirdText.setShape(
            withAlpha(AppSession.theme.tintColor(), 0.1f),
            floatArrayOf(16f, 16f, 16f, 16f),
            false
        )

        binding.thirdText.setOnClickListener(SecondaryClickRouter(this, 10))
    }

    fun bindPlot(vo: PlotVo) {
        binding.firstText.text = vo.content
        // With currentCount 3 and memberCount 5 this shows "3/5"; the default locale decides which
        // digits are used.
        binding.secondText.text = String.format(Locale.getDefault(), "%d/%d", vo.currentCount, vo.memberCount)

        binding.translateView.setSourceText(vo.content)
    }

    fun setListener(listener: PlotLayoutListener?) {
        this.listener = listener
    }

    companion object {
        fun notifyListener(layout: PlotLayout) {
            layout.listener?.onPlotClicked()
        }
    }
}
