/*
 * Forwards the voice query's results and errors to AIVoiceSelectFragment's handlers; a null error
 * goes only to the base subscriber.
 */
package app.plot.ui

import com.veldevio.sirius.repository.api.aimedia.vo.QueryAIVoicesRes
import com.zenravan.im.android.core.base.BaseSubscriber

class AIVoiceSubscriber(private val fragment: AIVoiceSelectFragment) : BaseSubscriber<QueryAIVoicesRes>() {

    override fun onError(e: Throwable?) {
        super.onError(e)
        e?.let { AIVoiceSelectFragment.onLoadError(fragment, it)}
    }

    override fun onNext(res: QueryAIVoicesRes) {
        AIVoiceSelectFragment.onVoicesLoaded(fragment, res)
    }

}
