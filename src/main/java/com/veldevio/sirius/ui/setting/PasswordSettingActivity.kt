/*
 * Lets the user set a new password by checking two length-limited fields in a fixed order. A valid
 * entry is hashed and sent through userApi.changePassword together with the cached user's
 * displayId. A loading dialog is shown while the request runs, and onReturnToMain is called on
 * both success and failure. Nothing else on screen changes after the response.
 */
package com.veldevio.sirius.ui.setting

import android.os.Bundle
import android.text.InputFilter

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.AccountVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.StringUtils

import app.AppSession
import app.ui.binding.EditFormBinding

class PasswordSettingActivity : BaseActivity() {

    private lateinit var binding: EditFormBinding

    override fun getTitleText(): String = ContextCompat.getString(this, R.string.password_setting)

    override fun getToolbar(): Toolbar = binding.includedBar.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = EditFormBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Both fields accept at most 12 characters, so together with the minimum check in
        // submitPassword a password is 6 to 12 characters long.
        binding.inputText.filters = arrayOf(InputFilter.LengthFilter(12))
        binding.secondInputText.filters = arrayOf(InputFilter.LengthFilter(12))
        // hintText acts as the submit control for the form.
        binding.hintText.setOnClickListener { submitPassword(this) }
        binding.inputText.setShape(AppSession.theme.color(1), floatArrayOf(10f, 10f, 10f, 10f), false)
        binding.inputText.setTextColor(AppSession.theme.textColor(1))
        binding.inputText.setHintTextColor(AppSession.theme.textColor(2))
        binding.secondInputText.setShape(AppSession.theme.color(1), floatArrayOf(10f, 10f, 10f, 10f), false)
        binding.secondInputText.setTextColor(AppSession.theme.textColor(1))
        binding.secondInputText.setHintTextColor(AppSession.theme.textColor(2))
        binding.hintText.setShape(AppSession.theme.tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false)
    }

    companion object {

        @JvmStatic fun submitPassword(activity: PasswordSettingActivity) {
            val password = activity.binding.inputText.text.toString()
            val confirmPassword = activity.binding.secondInputText.text.toString()
            // Checks stop at the first failure: an empty first field, then fewer than 6 characters
            // (e.g. "abc"), then a mismatch ("abcdef" against "abcdeg"); the confirm field is only
            // ever compared, never checked on its own.
            when {
                password.isEmpty() -> activity.showToastByResId(R.string.fill_password)
                password.length < 6 -> activity.showToastByResId(R.string.password_length_hint)
                password != confirmPassword -> activity.showToastByResId(R.string.not_the_same)
                else -> {
                    // Only the lowercased SHA digest from StringUtils goes into the request, not
                    // the plain text.
                    val shaEncrypt = StringUtils.shaEncrypt(password).lowercase()
                    val user = AppSession.userData.user
                    // Without a cached user, input that passed every check sends no request and
                    // shows no message.
                    if (user != null) {
                        activity.showLoadingDialog()
                        val subscriber = object : BaseSubscriber<AccountVo?>() {
                            override fun onError(t: Throwable?) {
                                super.onError(t)
                                activity.onReturnToMain()
                            }

                            // A successful response only leads to onReturnToMain; the returned
                            // AccountVo is not read.
                            override fun onNext(o: AccountVo?) {
                                activity.onReturnToMain()
                            }
                        }
                        AppSession.userApi.changePassword(
                            AccountVo(
                                "account",
                                user.displayId,
                                shaEncrypt,
                            ),
                        ).compose(RxTransform.flowableToMain()).subscribe(subscriber)
                        activity.addSubscriber(subscriber)
                    }
                }
            }
        }

    }
}
