/*
 * Receives the wallet query result, saves its wallet into the session user data, then shows its
 * golds on MineFragment.
 */
package app.hall

import com.veldevio.sirius.repository.api.user.vo.QueryUserWalletRes
import com.zenravan.im.android.core.base.BaseSubscriber
import app.AppSession

class WalletQuerySubscriber internal constructor(private val fragment: MineFragment) :
    BaseSubscriber<QueryUserWalletRes>() {
    override fun onNext(t: QueryUserWalletRes) {
        AppSession.userData.saveWallet(t.wallet)
        fragment.showMyGolds(t.wallet)
    }
}
