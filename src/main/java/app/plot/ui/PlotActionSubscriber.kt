/*
 * Closes out a plot action on its PlotDetailFragment: an error or completion dismisses the loading
 * indicator, then shows either the error or the done message, and emitted values are ignored.
 */
package app.plot.ui

import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.BaseSubscriber

class PlotActionSubscriber(private val fragment: PlotDetailFragment) : BaseSubscriber<Void>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        fragment.dismissLoading()
        e?.let {
            fragment.showError(e)
        }
    }

    override fun onNext(t: Void) {
    }

    override fun onComplete() {
        super.onComplete()
        fragment.dismissLoading()
        fragment.showMessageRes(R.string.operation_done)
    }
}
