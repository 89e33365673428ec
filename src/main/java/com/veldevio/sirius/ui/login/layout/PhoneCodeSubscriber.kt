/*
 * Handles the reply to a phone verification-code request. Every outcome first calls
 * onReturnToMain. An error is then shown, and a reply's code picks the next step: 0 or 2 calls
 * openVerifyCode with the reply's validTime, the country code and the phone number, 1 shows a
 * too-often toast, and any other code shows a send-failed toast. The activity is looked up through
 * the layout on each use, so it reflects the latest setLoginActivity.
 */
package com.veldevio.sirius.ui.login.layout

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.login.vo.DispatchCodeRes
import com.veldevio.sirius.ui.login.LoginActivity
import com.zenravan.im.android.core.base.BaseSubscriber

class PhoneCodeSubscriber(
    private val layout: PhoneSmsLoginLayout,
    private val countryCode: String?,
    private val phoneNumber: String
) : BaseSubscriber<DispatchCodeRes>() {
    /**
     * Casts the LoginView back to LoginActivity. A null activity stays null, so every later call
     * is skipped.
     */
    private fun getLoginActivity(): LoginActivity? = layout.getLoginActivity() as LoginActivity?
    
    override fun onError(e: Throwable?) {
        super.onError(e)
        getLoginActivity()?.onReturnToMain()
        e?.let { throwable ->
            getLoginActivity()?.showErrorMessage(throwable)
        }
    }

    override fun onNext(t: DispatchCodeRes?) {
        getLoginActivity()?.onReturnToMain()
        
        // A null reply is ignored after onReturnToMain, with no toast and no navigation.
        t?.let { response ->
            when (response.code) {
                0 -> {
                    getLoginActivity()?.let { activity ->
                        activity.openVerifyCode(
                            response.validTime,
                            countryCode!!,
                            phoneNumber
                        )
                    }
                }
                
                // Code 2 takes the same path as 0 and opens code entry with the same arguments.
                2 -> {
                    getLoginActivity()?.let { activity ->
                        activity.openVerifyCode(
                            response.validTime,
                            countryCode!!,
                            phoneNumber
                        )
                    }
                }
                
                1 -> {
                    getLoginActivity()?.showToastByResId(R.string.code_send_too_often)
                }
                
                else -> {
                    getLoginActivity()?.showToastByResId(R.string.code_send_failed)
                }
            }
        }
    }
}
