/*
 * Email verification-code login form. The init block themes the titles, rows and input, sets the
 * footer to half opacity, and attaches an EmailInputWatcher to the input and a PageClickRouter to
 * the footer. sendEmailCode checks the email and the agreement, shows loading, and sends a
 * DispatchCodeReq with the current time and the email, leaving the two phone fields null. The
 * reply goes to EmailCodeDispatchSubscriber, which also receives the email. Requests are tracked
 * in a CompositeDisposable that is cleared on detach.
 */
package com.veldevio.sirius.ui.login.layout

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.AppSession
import app.login.LoginView
import app.ui.binding.LoginInputBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.login.vo.DispatchCodeReq
import com.veldevio.sirius.ui.login.LoginActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.ToastUtils
import app.ui.handlers.PageClickRouter

class EmailCodeLoginLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    /**
     * Null until setLoginActivity is called. Only showLoading depends on it here; validation
     * toasts use ToastUtils and appear even while it is unset.
     */
    private var loginActivity: LoginActivity? = null
    private val disposables = CompositeDisposable()

    companion object {
        @JvmStatic
        fun getBinding(layout: EmailCodeLoginLayout): LoginInputBinding {
            // Gives code outside the class access to the private binding.
            return layout.binding
        }

        @JvmStatic
        fun sendEmailCode(layout: EmailCodeLoginLayout) {
            val binding = getBinding(layout)
            val email = binding.input.text.toString()

            when {
                TextUtils.isEmpty(email) -> {
                    ToastUtils.show(R.string.please_enter_valid_email)
                }
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                    ToastUtils.show(R.string.please_enter_valid_email)
                }
                // Consent is checked last, so format problems are reported before missing consent.
                !binding.agreement.isChecked() -> {
                    ToastUtils.show(R.string.please_agree_agreement)
                }
                else -> {
                    layout.loginActivity?.apply {
                        showLoading()
                    }

                    // The first argument is the current time in milliseconds. Phone number and
                    // country code are null because this is an email request.
                    val request = DispatchCodeReq(
                        System.currentTimeMillis(),
                        null,
                        null,
                        email
                    )

                    val subscriber = EmailCodeDispatchSubscriber(layout, email)
                    AppSession.loginApi
                        .dispatchCode(request)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    // Tracked so that detaching the view cancels the code request.
                    layout.disposables.add(subscriber)
                }
            }
        }
    }

    /**
     * Declared after the companion object but still set before init runs, because Kotlin runs
     * property initializers and init blocks in source order. init uses binding, so it must stay
     * below this declaration.
     */
    private val binding: LoginInputBinding = LoginInputBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.email_code_login_layout_layout,
            this,
            true
        )
    )

    init {
        binding.apply {
            com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, titleText)
            com.veldevio.sirius.ui.utils.TextStyles.applyStyle(3, subtitleText)
            buttonRow.setShape(AppSession.theme.color(1), floatArrayOf(10f, 10f, 10f, 10f), false)
            footer.setShape(AppSession.theme.tintColor(), floatArrayOf(10f, 10f, 10f, 10f), false)
            
            input.apply {
                setTextColor(AppSession.theme.textColor(1))
                setHintTextColor(AppSession.theme.textColor(3))
            }
            
            footer.setAlpha(0.5f)
            // The watcher is given this layout rather than the binding, so it reaches the views
            // through the layout.
            input.addTextChangedListener(EmailInputWatcher(this@EmailCodeLoginLayout))
            footer.setOnClickListener(PageClickRouter(this@EmailCodeLoginLayout, 4))
        }
    }
    
    fun getLoginActivity(): LoginView? = loginActivity

    fun setLoginActivity(activity: LoginActivity?) {
        loginActivity = activity
    }
    
    /**
     * Disposes any code request still in flight when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }
}
