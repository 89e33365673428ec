package com.veldevio.sirius.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.login.LoginView
import app.settings.handlers.ViewClickListener
import app.ui.binding.LoginBinding
import app.ui.handlers.NavigationClickListener
import app.ui.handlers.PageClickRouter
import com.veldevio.sirius.repository.api.login.vo.LoginVo

/**
 * The login screen: e-mail code, account and password, and phone SMS code, one shown at a time,
 * with Google sign-in below them. Each tab text switches to the next way of logging in.
 */
class LoginActivity : BaseLoginActivity(), LoginView {

    companion object {
        /** Shows the next login layout, after the last the first again. */
        @JvmStatic
        fun onLoginClick(activity: LoginActivity) {
            activity.showMode((activity.mode + 1) % 3)
        }
    }

    private lateinit var binding: LoginBinding
    private var mode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.accountLoginLayout.setLoginActivity(this)
        binding.emailCodeLoginLayout.setLoginActivity(this)
        binding.phoneSmsLoginLayout.setLoginActivity(this)
        binding.googleLoginLayout.setLoginActivity(this)
        binding.tabOneText.setOnClickListener(NavigationClickListener(this, 4))
        binding.tabTwoText.setOnClickListener(PageClickRouter(this, 3))
        binding.tabThreeText.setOnClickListener(ViewClickListener(this, 2))
        showMode(0)
    }

    private fun showMode(mode: Int) {
        this.mode = mode
        binding.emailCodeLoginLayout.visibility = if (mode == 0) View.VISIBLE else View.GONE
        binding.accountLoginLayout.visibility = if (mode == 1) View.VISIBLE else View.GONE
        binding.phoneSmsLoginLayout.visibility = if (mode == 2) View.VISIBLE else View.GONE
    }

    fun onLoginSuccess(vo: LoginVo) {
        onLoginSuccess(vo, false)
    }

    /** The code was sent to the e-mail address: the code screen takes over. */
    fun openCodeInput(validTime: Long, email: String) {
        val intent = Intent(this, LoginCodeInputActivity::class.java)
        intent.putExtra("validTime", validTime)
        intent.putExtra("email", email)
        startActivity(intent)
    }

    /** The code was sent by SMS to the phone number. */
    fun openVerifyCode(validTime: Long, countryCode: String, phone: String) {
        val intent = Intent(this, LoginCodeInputActivity::class.java)
        intent.putExtra("validTime", validTime)
        intent.putExtra("countryCode", countryCode)
        intent.putExtra("phone", phone)
        startActivity(intent)
    }
}
