/*
 * Finishes a moment posting request for a MomentBaseFragment. On completion it hides the loading
 * indicator, shows the sent toast, posts MineMomentPosted with an empty payload and hands the
 * moment to onMomentChanged. On error it hides the indicator and shows the error.
 */
package app.moment

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.moment.MomentBaseFragment
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.event.XEventBus
import app.EventType

class MomentPostSubscriber(private val moment: MomentVo, private val fragment: MomentBaseFragment) : BaseSubscriber<Void?>() {
    /**
     * The response has no body, so success is signalled only by onComplete.
     */
    override fun onNext(subscriber: Void?) {}
    override fun onComplete() {
        super.onComplete()
        fragment.dismissLoading()
        fragment.showToast(fragment.requireContext().getString(R.string.sent))
        XEventBus.post(EventType.MineMomentPosted.value, "")
        fragment.onMomentChanged(moment)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        fragment.dismissLoading()
        if (e != null) {
            fragment.showError(e)
        }
    }

}
