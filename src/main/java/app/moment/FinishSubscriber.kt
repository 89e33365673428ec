/*
 * Handles the end of publishing a moment. On success it clears the saved moment draft, hides
 * loading, shows a toast and finishes the host activity. On error it shows the error and hides
 * loading, leaving the activity open and the draft in place.
 */
package app.moment

import app.AppSession
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.BaseSubscriber

class FinishSubscriber(private val fragment: MomentPublishFragment) : BaseSubscriber<Void?>() {
    override fun onComplete() {
        super.onComplete()
        // Clear the cache
        AppSession.userData.saveMomentDraft(null)
        fragment.dismissLoading()
        val message = androidx.core.content.ContextCompat.getString(fragment.requireActivity(), R.string.feed_publish)
        fragment.showToast(message)
        fragment.requireActivity().finish()
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        if (e != null) {
            fragment.showError(e)
        }
        fragment.dismissLoading()
    }

    override fun onNext(ignored: Void?) {}
}
