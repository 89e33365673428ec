/*
 * Shows a popup that recommends a plot. The caller sets plot and listener before the popup is
 * created. onCreate then binds the view, styles its parts and fills in the icon and content from
 * plot. Because plot is read only there, later changes to it are not shown. The cancel and watch
 * buttons both close the popup and report the plot to the listener with "cancel" or "watch".
 */
package com.veldevio.sirius.ui.plot

import com.google.android.material.shape.ShapeAppearanceModel
import M4.f_2
import android.app.Activity
import androidx.media3.extractor.mp3.a_2
import com.lxj.xpopup.core.PositionPopupView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import d4.d_2
import o3.p0_2

class PlotRecommendDialog(activity: Activity) : PositionPopupView(activity) {
    /**
     * Set in onCreate, and reading it before then throws.
     */
    private lateinit var binding: p0_2
    var plot: PlotVo? = null
    var listener: f_2.a? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_plot_recommend
    }
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * The popup is dismissed before the listener is told. With no plot set, the listener is not
     * called at all.
     */
    fun onCancel() {
        dismiss()
        plot?.also {
            listener?.q(it, "cancel")
        }
    }

    fun onWatch() {
        dismiss()
        plot?.also {
            listener?.q(it, "watch")
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = p0_2.a(popupImplView)
        binding.b.setShape(d_2.t().c(2), floatArrayOf(10f, 10f, 10f, 10f), false)
        binding.a.setShapeAppearanceModel(ShapeAppearanceModel.Builder().setAllCornerSizes(AppUtils.dp2px(8f).toFloat()).build())
        binding.d.apply {
            a_2.a(2, this)
        }
        binding.c.apply {
            a_2.a(3, this)
            setShape(d_2.t().c(1), floatArrayOf(21f, 21f, 21f, 21f), false)
        }
        binding.e.apply {
            a_2.a(0, this)
            setShape(d_2.t().tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false)
        }

        // With a null plot, the icon and text stay as the layout defines them.
        plot?.also {
            IMImageLoader.displayImageUrl(binding.a, it.icon)
            binding.d.text = it.content
        }

        binding.c.setOnClickListener {
            onCancel()
        }

        binding.e.setOnClickListener {
            onWatch()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
