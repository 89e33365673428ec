package com.veldevio.sirius.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import app.AppSession
import app.settings.handlers.ActionClickListener
import app.settings.handlers.DispatchClickListener
import app.ui.binding.VerificationBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.login.vo.CodeLoginReq
import com.veldevio.sirius.repository.api.login.vo.DispatchCodeReq
import com.zenravan.im.android.core.base.RxTransform

/**
 * Enter the code sent to the e-mail address or the phone ("email", or "countryCode" and "phone"
 * extras), or send it again once the countdown from "validTime" seconds has run out.
 */
class LoginCodeInputActivity : BaseLoginActivity() {

    companion object {
        @JvmStatic
        fun startCountdown(validTime: Long, activity: LoginCodeInputActivity) {
            activity.countDownTimer?.cancel()
            activity.canResend = false
            activity.countDownTimer = object : CountDownTimer(validTime * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    activity.binding.actionText.text = "${millisUntilFinished / 1000}s"
                }

                override fun onFinish() {
                    activity.canResend = true
                    activity.binding.actionText.text = activity.getString(R.string.verifi_code_resend)
                }
            }.start()
        }

        /** A tap on the countdown text sends a new code once the countdown has run out. */
        @JvmStatic
        fun onActionClick(activity: LoginCodeInputActivity) {
            if (activity.canResend) {
                LoginCodeResendHelper(activity).resendCode()
            }
        }

        @JvmStatic
        fun resendCode(activity: LoginCodeInputActivity) {
            val intent = activity.intent
            activity.showLoading()
            val subscriber = LoginCodeDispatchSubscriber(activity)
            AppSession.loginApi.dispatchCode(
                DispatchCodeReq(
                    System.currentTimeMillis(),
                    intent.getStringExtra("phone"),
                    intent.getStringExtra("countryCode"),
                    intent.getStringExtra("email")
                )
            ).compose(RxTransform.flowableToMain()).subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }
    }

    private lateinit var binding: VerificationBinding
    private var countDownTimer: CountDownTimer? = null
    private var canResend = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerificationBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        val phone = intent.getStringExtra("phone")
        binding.subtitleText.text = intent.getStringExtra("email")
            ?: (intent.getStringExtra("countryCode") + " " + phone)
        binding.actionText.setOnClickListener(DispatchClickListener(this, 2))
        binding.footerText.setOnClickListener(ActionClickListener(this, 1))
        startCountdown(intent.getLongExtra("validTime", 60), this)
    }

    override fun onSubmitClick() {
        val code = binding.codeView.inputContent
        if (code.isEmpty()) {
            showToastByResId(R.string.verifi_code_wrong)
            return
        }
        showLoading()
        val subscriber = LoginCodeInputSubscriber(this)
        AppSession.loginApi.codeLogin(
            CodeLoginReq(
                intent.getStringExtra("phone"),
                intent.getStringExtra("countryCode"),
                intent.getStringExtra("email"),
                code
            )
        ).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
}
