/*
 * Opens the LantaRia screen for the queried user's LantaRia on success, and shows the error on the
 * given activity when the request fails.
 */
package app2

import com.veldevio.sirius.repository.api.lantaRia.vo.QueryUserLantaRiaRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.zenravan.im.android.core.base.BaseSubscriber

class LantaRiaSubscriber(private val activity: BaseActivity) :
    BaseSubscriber<QueryUserLantaRiaRes>() {

    override fun onError(t: Throwable?) {
        super.onError(t)
        // Nothing is shown when the throwable is null.
        t?.let { activity.showErrorMessage(it) }
    }

    override fun onNext(res: QueryUserLantaRiaRes) {
        LantaRiaActivity.LantaRiaLauncher.start(
            activity,
            res.userLantaRia.lantaRia, true
        )
    }
}
