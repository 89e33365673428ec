/*
 * Plugs the shared-plot message type into the chat UI. It has the list draw the message in a
 * bubble with a SharePlotMsgView, and it gives the message's text summary. A tap parses the plot
 * id and opens the plot page at once from an unexpired cache entry. Otherwise it asks the plot API
 * and opens the page when an answer arrives.
 */
package com.veldevio.sirius.im.modules.msg.share.plot

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.AppSession
import app.push.CacheKeys
import app2.MessageType
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotRes
import com.veldevio.sirius.ui.plot.PlotActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

class SharePlotMessageProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int = MessageType.SharePlot.value

    override fun hasBubble(): Boolean = true

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView = SharePlotMsgView(context)

    override fun msgDesc(msg: Message): String {
        return ContextCompat.getString(IMCoreManager.app, R.string.msg_share_plot)
    }

    /**
     * Opens the plot, from the cache or once it is fetched. The click is always consumed.
     */
    override fun onMsgBodyClick(context: Context, msg: Message, session: Session?, originView: View, sender: IMMsgSender?): Boolean {
        // Missing or malformed content opens nothing, yet the tap still counts as handled.
        val shareMsg = SharePlotMsg.parse(msg.content ?: "") ?: return true
        val cache = IMCoreManager.getCacheMap()[CacheKeys.key(shareMsg.id, "plot/")]
        // The entry counts only while its time is ahead of server time (1000 against 900 opens it,
        // against 1100 it is fetched) and its data is a PlotVo.
        val plot = if (cache != null && cache.time > IMCoreManager.getSeverTime()) cache.data as? PlotVo else null
        if (plot != null) {
            PlotActivity.PlotLauncher.start(context, plot)
            return true
        }
        AppSession.plotApi.queryPlot(shareMsg.id).compose(RxTransform.flowableToMain())
            .subscribe(object : BaseSubscriber<QueryPlotRes?>() {
                override fun onNext(t: QueryPlotRes?) {
                    // A null answer opens nothing.
                    t?.let { PlotActivity.PlotLauncher.start(context, it.plot) }
                }
            })
        // Returns before the fetch answers; the page opens later from onNext.
        return true
    }
}
