/*
 * Account-and-password login form built as a custom view. The init block inflates the layout,
 * applies theme colors and rounded shapes, and sends clicks on layoutForget to a
 * NavigationClickListener. attemptLogin checks the account, the password and the agreement in that
 * order, then shows loading and sends the account with the password passed through
 * StringUtils.shaEncrypt and lowercased. The reply goes to an AccountLoginSubscriber. Messages and
 * loading need the LoginActivity given to setLoginActivity, and open subscriptions sit in a
 * CompositeDisposable that is cleared on detach.
 */
package com.veldevio.sirius.ui.login.layout

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.AppSession
import app.login.LoginView
import app.ui.binding.AgreementLoginBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.login.vo.AccountLoginReq
import com.veldevio.sirius.ui.login.LoginActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.StringUtils
import app.ui.handlers.NavigationClickListener

class AccountLoginLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    
    /**
     * Null until setLoginActivity is called. Every use goes through ?., so while it is unset the
     * toasts and the loading state are skipped without error.
     */
    private var loginActivity: LoginActivity? = null
    private val disposables = CompositeDisposable()
    private val binding: AgreementLoginBinding

    init {
        val app = AppSession
        val view = LayoutInflater.from(context).inflate(
            R.layout.account_login_layout_layout,
            this,
            true
        )
        binding = AgreementLoginBinding.bind(view).also { b ->
            com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, b.textSubmit)
            b.layoutAccount.setShape(app.theme.color(1), floatArrayOf(10f, 10f, 10f, 10f), false)
            
            val input = b.inputAccount
            input.setTextColor(app.theme.textColor(1))
            input.setHintTextColor(app.theme.textColor(3))
            
            b.layoutRemember.setShape(app.theme.color(1), floatArrayOf(10f, 10f, 10f, 10f), false)
            
            val password = b.inputPassword
            password.setTextColor(app.theme.textColor(1))
            password.setHintTextColor(app.theme.textColor(3))
            
            b.layoutForget.setShape(app.theme.tintColor(), floatArrayOf(10f, 10f, 10f, 10f), false)
            b.layoutForget.setOnClickListener(NavigationClickListener(this, 5))
        }
    }
    
    /**
     * Returns the activity typed as LoginView, which is how subscribers reach it.
     */
    fun getLoginActivity(): LoginView? = loginActivity

    fun setLoginActivity(activity: LoginActivity?) {
        this.loginActivity = activity
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes pending login subscriptions, so a reply that arrives after detach is
        // not delivered. The container stays usable, so later logins can still add to it.
        disposables.clear()
    }
    
    companion object {
        @JvmStatic
        fun attemptLogin(layout: AccountLoginLayout) {
            val b = layout.binding
            val account = b.inputAccount.text.toString()
            val password = b.inputPassword.text.toString()
            
            // Only the first failing check is reported. For example, an empty account with an
            // empty password shows only the enter-account toast.
            when {
                account.isEmpty() -> {
                    layout.loginActivity?.showToastByResId(R.string.please_enter_account)
                }
                password.isEmpty() -> {
                    layout.loginActivity?.showToastByResId(R.string.please_enter_password)
                }
                !b.agreementLayout.isChecked() -> {
                    layout.loginActivity?.showToastByResId(R.string.please_agree_agreement)
                }
                else -> {
                    // Loading is shown only after every check passes, so a rejected input never
                    // leaves a spinner behind.
                    layout.loginActivity?.showLoading()
                    
                    val request = AccountLoginReq(
                        account,
                        StringUtils.shaEncrypt(password).lowercase()
                    )
                    
                    val subscriber = AccountLoginSubscriber(layout)
                    AppSession.loginApi.accountLogin(request)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    // Tracking the subscriber lets onDetachedFromWindow cancel the request.
                    layout.disposables.add(subscriber)
                }
            }
        }
    }
}
