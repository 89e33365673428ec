package com.veldevio.sirius.ui.login

import android.content.Intent
import android.os.Bundle
import app.AppSession
import app.splash.SplashScreenHelper
import app.ui.handlers.MessageCallbackRouter
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.RxTransform

/**
 * The launcher: keeps the splash up while the app config loads, asks for an update when a newer
 * version is out, then logs in again with the stored token or opens the login screen.
 */
class WelcomeActivity : BaseLoginActivity() {

    companion object {
        @JvmStatic
        fun keepSplashOnScreen(activity: WelcomeActivity): Boolean = activity.keepOnScreen

        /** The config has come: the splash gives way to the loading popup of the next step. */
        @JvmStatic
        fun showConfigLoading(activity: WelcomeActivity) {
            activity.keepOnScreen = false
        }

        @JvmStatic
        fun navigateNext(activity: WelcomeActivity) {
            if (BaseActivity.isNewVersionAvailable()) {
                activity.showConfirmDialog(
                    activity.getString(R.string.settings_check_update),
                    AppSession.config?.newVersionContent ?: "",
                    activity.getString(R.string.confirm),
                    activity.getString(R.string.cancel),
                    WelcomeDialogListener(activity)
                )
            } else {
                activity.login()
            }
        }

        /** A forced update leaves no way on: the app closes; otherwise the start goes on. */
        @JvmStatic
        fun handleCancel(activity: WelcomeActivity) {
            if (AppSession.config?.newVersionForceUpdate == 1) {
                activity.finish()
            } else {
                activity.login()
            }
        }
    }

    private var keepOnScreen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        val splash = SplashScreenHelper(this)
        SplashScreenHelper.applyTheme(splash)
        super.onCreate(savedInstanceState)
        splash.installKeepOnScreen(MessageCallbackRouter(this, 0))
        val subscriber = WelcomeConfigSubscriber(this)
        AppSession.configApi.fetchConfig()
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun login() {
        val token = AppSession.userData.token
        if (token.isNullOrEmpty()) {
            openLogin()
            return
        }
        showLoading()
        val subscriber = WelcomeLoginSubscriber(token, this)
        AppSession.loginApi.tokenLogin()
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /** The server refused the stored token: it is dropped and the user logs in again. */
    fun onCodeError() {
        onReturnToMain()
        AppSession.userData.clear()
        openLogin()
    }

    private fun openLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
