/*
 * Handles the account-deletion button on the settings screen, choosing between asking to delete
 * and cancelling a pending deletion from the stored user's deleteTime.
 */
package app.settings.handlers

import android.view.View
import androidx.core.content.ContextCompat
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.setting.SettingActivity
import com.zenravan.im.android.core.base.RxTransform

class AccountDeleteClickListener(val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val vo = AppSession.userData.user
        val deleteTime = vo?.deleteTime
        // A missing user also lands here, because vo?.deleteTime is null then.
        if (deleteTime == null) {
            val title = ContextCompat.getString(activity, R.string.account_delete_title)
            val tips = ContextCompat.getString(activity, R.string.account_delete_tips)
            BaseActivity.showDialog(activity, title, tips, DeleteConfirmCallback(activity))
        } else {
            BaseActivity.showLoadingDialog(activity, null, 3)
            val subscriber = DeleteAccountSubscriber(activity)
            // A set deleteTime means deletion is already scheduled, so the click cancels it and
            // DeleteAccountSubscriber gets the result on the main thread.
            AppSession.userApi.cancelDeleteAccount().compose(RxTransform.flowableToMain()).subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }
    }
}
