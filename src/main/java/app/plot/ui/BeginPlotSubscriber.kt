package app.plot.ui

import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * Reply of starting a plot: the loading closes and the plot is reloaded (its status and the
 * bottom button change); an error is shown.
 */
class BeginPlotSubscriber(private val owner: PlotDetailFragment) : BaseSubscriber<Void>() {

    override fun onNext(t: Void?) {
    }

    override fun onComplete() {
        super.onComplete()
        owner.dismissLoading()
        owner.reloadPlot()
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        owner.dismissLoading()
        if (e != null) owner.showError(e)
    }
}
