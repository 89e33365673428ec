/*
 * Subscriber whose behaviour depends on kind: kind 0 stores the wallet from each
 * QueryUserWalletRes in the user data and posts it with the RefreshMyWallet event, while kind 1
 * also passes errors on to the match manager's callback.
 */
package app.forwarding

import app.AppSession
import app.EventType
import app.livecall.match.MatchManager
import com.veldevio.sirius.repository.api.user.vo.QueryUserWalletRes
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.event.XEventBus

class WalletSubscriber(val kind: Int) : BaseSubscriber<Any>() {

    override fun onNext(t: Any?) {
        // Other kinds ignore every item; kind 0 casts t, so a null or differently typed item
        // fails.
        when (kind) {
            0 -> {
                val target = t as QueryUserWalletRes
                AppSession.userData.saveWallet(target.wallet)
                XEventBus.post(EventType.RefreshMyWallet.value, target.wallet)
            }
        }
    }

    override fun onError(throwable: Throwable?) {
        when (kind) {
            // The base handling runs first; the callback is reached only when both the throwable
            // and the registered callback are non-null.
            1 -> {
                super.onError(throwable)
                if (throwable != null) {
                    val callBack = MatchManager.getCallback()
                    if (callBack != null) {
                        callBack.showError(throwable)
                    }
                }
            }

            else -> super.onError(throwable)
        }
    }
}
