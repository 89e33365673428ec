/*
 * Handles the result of an account query for AccountSettingActivity. Either outcome first calls
 * onReturnToMain; then an error is shown, or the result is passed to onAccountsLoaded.
 */
package com.veldevio.sirius.ui.setting

import com.veldevio.sirius.repository.api.user.vo.QueryAccountsRes
import com.zenravan.im.android.core.base.BaseSubscriber

class AccountQuerySubscriber(private val activity: AccountSettingActivity) : BaseSubscriber<QueryAccountsRes>() {
    override fun onError(t: Throwable?) {
        super.onError(t)
        activity.onReturnToMain()
        t?.let {
            activity.showErrorMessage(it)
        }
    }

    override fun onNext(t: QueryAccountsRes) {
        activity.onReturnToMain()
        AccountSettingActivity.onAccountsLoaded(activity, t)
    }
}
