/*
 * Google sign-in login option. The init block themes the button row and the agreement text and
 * sends row clicks to a DispatchClickListener. loginWithGoogle checks that Play Services is
 * available and that the agreement is accepted. Only when the view's context is an Activity does
 * it show loading and start sign-in through the registered Google provider, with a
 * GoogleLoginCallback for this layout. handleGoogleToken takes a token: a null or empty one calls
 * onReturnToMain and shows a failure toast, and any other is sent to thirdPartLogin as a Google
 * request, with GoogleLoginSubscriber handling the reply.
 */
package com.veldevio.sirius.ui.login.layout

import io.reactivex.disposables.CompositeDisposable
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.AppSession
import app.login.GoogleLoginCallback
import app.login.LoginView
import app.ui.binding.AgreementBinding
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.login.vo.ThirdPartLoginReq
import com.veldevio.sirius.ui.login.LoginActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.ToastUtils
import app.settings.handlers.DispatchClickListener
import registry.ProviderRegistry

class GoogleLoginLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    
    /**
     * Null until setLoginActivity is called. The Play Services toast and loading are skipped while
     * it is unset, but the agreement toast still shows through ToastUtils.
     */
    private var loginActivity: LoginActivity? = null
    private val disposables = CompositeDisposable()
    private val binding: AgreementBinding
        
    init {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.google_login_layout_layout,
                this,
                true
            )
        
        binding = AgreementBinding.bind(view).apply {
            buttonRow.setShape(
                AppSession.theme.color(1), 
                floatArrayOf(10f, 10f, 10f, 10f), 
                false
            )
            agreementText.setTextColor(AppSession.theme.textColor(1))
            buttonRow.setOnClickListener(DispatchClickListener(this@GoogleLoginLayout, 3))
        }
    }

    fun getLoginActivity(): LoginView? = loginActivity

    fun setLoginActivity(activity: LoginActivity?) {
        this.loginActivity = activity
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }
    
    companion object {
        @JvmStatic
        fun loginWithGoogle(layout: GoogleLoginLayout) {
            val googleApi = GoogleApiAvailability.getInstance()
            val playServicesError = googleApi.isGooglePlayServicesAvailable(layout.context)
            
            when {
                // Any result other than SUCCESS shows the same toast and offers no resolution
                // dialog. Examples are service missing, service disabled, or an update required.
                playServicesError != ConnectionResult.SUCCESS -> {
                    layout.loginActivity?.showToastByResId(R.string.google_services_unavailable)
                }
                // Consent is checked only after Play Services, so a device without the services
                // never sees the agreement prompt.
                !layout.binding.agreementLayout.isChecked() -> {
                    ToastUtils.show(R.string.please_agree_agreement)
                }
                else -> {
                    layout.context.let { context ->
                        if (context is Activity) {
                            layout.loginActivity?.showLoading()
                            ProviderRegistry.googleProvider()?.let { provider ->
                                provider.signIn(context, GoogleLoginCallback(layout))
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun handleGoogleToken(layout: GoogleLoginLayout, token: String?) {
            val externalLoginType = ThirdPartLoginReq.Google
            
            when {
                // null and "" are treated alike. onReturnToMain runs before the failure toast.
                token == null || token.isEmpty() -> {
                    layout.loginActivity?.onReturnToMain()
                    layout.loginActivity?.showToastByResId(R.string.google_login_failed)
                }
                else -> {
                    GoogleLoginSubscriber(layout).also { subscriber ->
                        AppSession.loginApi.thirdPartLogin(
                            ThirdPartLoginReq(externalLoginType, token)
                        ).compose(RxTransform.flowableToMain())
                            .subscribe(subscriber)
                        // Tracked so that detaching the view cancels the third-party login
                        // request.
                        layout.disposables.add(subscriber)
                    }
                }
            }
        }
    }
}
