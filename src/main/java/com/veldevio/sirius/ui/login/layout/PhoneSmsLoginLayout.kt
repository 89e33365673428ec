/*
 * Phone-number SMS-code login form. The init block themes the texts, rows, divider, country picker
 * and phone input, sets secondLayout to half opacity, and attaches a PhoneSmsInputWatcher to the
 * input and a ClickRouter to secondLayout. sendSmsCode reads the picked country code, with its
 * plus sign, and the typed number. It checks them and the agreement, shows loading, and sends a
 * DispatchCodeReq with the current time, number and country code, leaving the email null.
 * PhoneCodeSubscriber handles the reply and reads the activity set by setLoginActivity through
 * getLoginActivity. Pending requests are disposed on detach.
 */
package com.veldevio.sirius.ui.login.layout

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.AppSession
import app.login.LoginView
import app.ui.binding.PhoneLoginBinding
import app.ui.action.ClickRouter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.login.vo.DispatchCodeReq
import com.veldevio.sirius.ui.login.LoginActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.ToastUtils
import app.push.ViewStyler

class PhoneSmsLoginLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    /**
     * Null until setLoginActivity is called. PhoneCodeSubscriber reads it later, so it must be set
     * before a code is sent or the reply's navigation and toasts are skipped.
     */
    private var loginActivity: LoginActivity? = null
    private val disposables = CompositeDisposable()

    /**
     * Initialized before init runs because Kotlin follows source order. init styles through this
     * binding.
     */
    private val binding: PhoneLoginBinding = PhoneLoginBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.phone_sms_login_layout_layout,
            this,
            true
        )
    )

    init {
        binding.apply {
            com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, firstText)
            com.veldevio.sirius.ui.utils.TextStyles.applyStyle(3, secondText)
            firstLayout.setShape(AppSession.theme.color(1), floatArrayOf(10f, 10f, 10f, 10f), false)
            ViewStyler.applyStyle(1, divider)
            
            countryCodePicker.apply {
                setContentColor(AppSession.theme.textColor(1))
                // The picker's dialog uses theme color 2 as its background, while the form rows
                // use color 1.
                setDialogBackgroundColor(AppSession.theme.color(2))
                setDialogTextColor(AppSession.theme.textColor(1))
                setDialogSearchEditTextTintColor(AppSession.theme.textColor(3))
            }
            
            secondLayout.setShape(AppSession.theme.tintColor(), floatArrayOf(10f, 10f, 10f, 10f), false)
            
            phoneInput.apply {
                setTextColor(AppSession.theme.textColor(1))
                setHintTextColor(AppSession.theme.textColor(3))
            }
            
            secondLayout.setAlpha(0.5f)
            phoneInput.addTextChangedListener(PhoneSmsInputWatcher(this@PhoneSmsLoginLayout))
            secondLayout.setOnClickListener(ClickRouter(this@PhoneSmsLoginLayout, 1))
        }
    }
    
    fun getLoginActivity(): LoginView? = loginActivity

    fun setLoginActivity(activity: LoginActivity?) {
        loginActivity = activity
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    companion object {
        @JvmStatic
        fun sendSmsCode(layout: PhoneSmsLoginLayout) {
            val binding = layout.binding
            // The code comes back with its plus sign, for example "+86", which is the form the
            // checks below compare against.
            val countryCode = binding.countryCodePicker.selectedCountryCodeWithPlus
            val phoneNumber = binding.phoneInput.text.toString()

            // Each check returns early, so only the first problem is reported and no request is
            // made.
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.show(R.string.please_enter_phone)
                return
            }
            // Mainland China numbers must have 11 digits
            if (countryCode == "+86" && phoneNumber.length != 11) {
                ToastUtils.show(R.string.phone_number_invalid)
                return
            }
            if (!binding.agreementLayout.isChecked()) {
                ToastUtils.show(R.string.please_agree_agreement)
                return
            }
            // Loading needs the activity, while the toasts above use ToastUtils and appear
            // regardless.
            layout.loginActivity?.showLoading()

            val request = DispatchCodeReq(
                System.currentTimeMillis(),
                phoneNumber,
                countryCode,
                null
            )

            // The country code and number are passed through so the subscriber can hand them to
            // openVerifyCode.
            val subscriber = PhoneCodeSubscriber(layout, countryCode, phoneNumber)
            AppSession.loginApi
                .dispatchCode(request)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            // Tracked so that onDetachedFromWindow cancels the request.
            layout.disposables.add(subscriber)
        }

        @JvmStatic
        fun getBinding(layout: PhoneSmsLoginLayout): PhoneLoginBinding {
            return layout.binding
        }
    }
}
