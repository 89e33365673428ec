package com.veldevio.sirius.ui.login

import android.content.Intent
import app.AppSession
import app2.ImLoginAction
import com.veldevio.sirius.repository.api.login.vo.LoginVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.main.MainActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Base of the splash and login screens: keeps the login, connects the IM layer for the user and
 * moves on to the main screen, or to the profile form when the user has no nickname yet.
 */
abstract class BaseLoginActivity : BaseActivity() {

    fun showLoading() {
        BaseActivity.showLoadingDialog(this, null, 2)
    }

    open fun onSubmitClick() {}

    /**
     * The token and user are saved before the IM layer connects, so the API client already sends
     * the new token.
     */
    open fun onLoginSuccess(vo: LoginVo, fromCode: Boolean) {
        val user = vo.user
        val token = vo.token
        if (user == null || token == null) {
            onReturnToMain()
            return
        }
        AppSession.userData.saveLogin(token, user)
        showLoading()
        val subscriber = object : BaseSubscriber<Boolean>() {
            override fun onNext(t: Boolean?) {
                onReturnToMain()
                if (user.nickname.isNullOrEmpty()) {
                    startActivity(Intent(this@BaseLoginActivity, LoginInfoInputActivity::class.java))
                } else {
                    val intent = Intent(this@BaseLoginActivity, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                finish()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                onReturnToMain()
                e?.let { showErrorMessage(it) }
            }
        }
        Flowable.create(ImLoginAction(user.id, token), BackpressureStrategy.BUFFER)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }
}
