package app.link

import android.app.Activity
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryLantaRiaRes
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotRes
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixRes
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.veldevio.sirius.ui.plot.PlotActivity
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.zenravan.im.android.core.base.BaseSubscriber

/** An app link's AI character, once loaded: its page opens over the activity. */
class LantaRiaSubscriber(private val activity: Activity) : BaseSubscriber<QueryLantaRiaRes>() {
    override fun onNext(t: QueryLantaRiaRes) {
        LantaRiaActivity.LantaRiaLauncher.start(activity, t.lantaRia, true)
    }
}

/** An app link's plot, once loaded: its page opens over the activity. */
class PlotSubscriber(private val activity: Activity) : BaseSubscriber<QueryPlotRes>() {
    override fun onNext(t: QueryPlotRes) {
        PlotActivity.PlotLauncher.start(activity, t.plot)
    }
}

/** An app link's plot template, once loaded: its page opens over the activity. */
class SolreTixSubscriber(private val activity: Activity) : BaseSubscriber<QuerySolreTixRes>() {
    override fun onNext(t: QuerySolreTixRes) {
        SolreTixActivity.start(activity, t.template)
    }
}
