package com.veldevio.sirius.ui.login

import android.content.Intent
import android.os.Bundle
import app.AppSession
import app.ui.action.ClickRouter
import app.ui.action.SecondaryClickRouter
import app.ui.binding.ProfileEditBinding
import com.veldevio.sirius.repository.api.user.vo.UpdateBasisInfoReq
import com.veldevio.sirius.ui.main.MainActivity
import com.zenravan.im.android.core.base.RxTransform
import kotlin.jvm.internal.Ref

/**
 * After a first sign-in: the new user gives a nickname and a sex (1 male, 2 female) before the main
 * screen opens.
 */
class LoginInfoInputActivity : BaseLoginActivity() {

    companion object {
        /** Next is usable once a nickname is typed and a sex chosen. */
        @JvmStatic
        fun onInputChanged(activity: LoginInfoInputActivity) {
            val ready = activity.nickname().isNotEmpty() && activity.sex.element != 0
            activity.binding.summaryText.alpha = if (ready) 1f else 0.5f
        }

        @JvmStatic
        fun onNextClick(activity: LoginInfoInputActivity) {
            val nickname = activity.nickname()
            if (nickname.isEmpty() || activity.sex.element == 0) {
                return
            }
            activity.showLoading()
            val subscriber = SaveProfileSubscriber(activity, activity.sex, activity.avatar, nickname)
            AppSession.userApi.updateBasisInfo(
                UpdateBasisInfoReq(nickname, activity.avatar.element, null, activity.sex.element, null)
            ).ignoreElements().toFlowable<Void>()
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }

        /** Leaving the form drops the new login: the user is back at the login screen. */
        @JvmStatic
        fun onBackClick(activity: LoginInfoInputActivity) {
            AppSession.userData.clear()
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
    }

    private lateinit var binding: ProfileEditBinding
    private val sex = Ref.ObjectRef<Int>().apply { element = 0 }
    private val avatar = Ref.ObjectRef<String?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppSession.userData.user?.let {
            binding.firstEditText.setText(it.nickname)
            avatar.element = it.avatar
            sex.element = it.sex ?: 0
        }
        binding.firstEditText.addTextChangedListener(LoginInfoInputWatcher(this))
        binding.labelText.setOnClickListener { selectSex(1) }
        binding.valueText.setOnClickListener { selectSex(2) }
        binding.summaryText.setOnClickListener(SecondaryClickRouter(this, 0))
        binding.detailText.setOnClickListener(ClickRouter(this, 0))
        selectSex(sex.element)
    }

    private fun nickname(): String = binding.firstEditText.text?.toString()?.trim() ?: ""

    private fun selectSex(value: Int) {
        sex.element = value
        binding.labelText.isSelected = value == 1
        binding.valueText.isSelected = value == 2
        onInputChanged(this)
    }

    fun onUserInfoSaved() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
