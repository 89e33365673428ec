/*
 * Shows two switches, one for message notifications and one for recruit notifications, and keeps
 * them matched to AppSession data. The notification switch flips a locally stored count and
 * redraws at once, with no server call. The recruit switch computes a new privacyFlag and sends it
 * through userApi.updateBasisInfo. Only after a successful response is the flag written into the
 * cached user, saved with saveLogin and the switch redrawn.
 */
package com.veldevio.sirius.ui.setting

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.UpdateBasisInfoReq
import com.veldevio.sirius.repository.api.user.vo.UpdateBasisInfoRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape

import app.AppSession
import app.UserFlag
import app.ui.binding.SettingsBinding

/**
 * 消息提示
 */
class MessageNotifyActivity : BaseActivity() {

    private lateinit var binding: SettingsBinding

    override fun getTitleText(): String = ContextCompat.getString(this, R.string.message_notify)

    override fun getToolbar(): Toolbar = binding.includedBinding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // getToolbar reads binding, so binding is inflated before super.onCreate in case the base
        // class asks for the toolbar during its own setup.
        binding = SettingsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The two switches get complementary corner radii: 10 on the first two entries for one and
        // on the last two entries for the other.
        binding.firstSwitch.setShape(AppSession.theme.color(1), floatArrayOf(10f, 10f, 0f, 0f), false)
        binding.secondSwitch.setShape(AppSession.theme.color(1), floatArrayOf(0f, 0f, 10f, 10f), false)
        refreshNotifySwitch()
        refreshRecruitSwitch()
        binding.firstSwitch.setOnSwitchClickListener { toggleNotify(this) }
        binding.secondSwitch.setOnSwitchClickListener { updateRecruitNotify(this) }
    }

    fun toggleNotify(activity: MessageNotifyActivity) {
        // Flips the stored count between 0 and 1, so 0 becomes 1 and 1 becomes 0; the switch shows
        // checked only while the count is 0.
        val nextValue = 1 - AppSession.userData.getNotifyCount()
        AppSession.userData.setNotifyCount(nextValue)
        activity.refreshNotifySwitch()
    }

    companion object {

        @JvmStatic fun saveAndRefresh(activity: MessageNotifyActivity, flag: Long) {
            val user = AppSession.userData.user
            if (user != null) {
                user.privacyFlag = flag
                // Persists the changed user; when no user is cached, nothing is saved and the
                // switch is not redrawn.
                AppSession.userData.saveLogin(null, user)
                activity.refreshRecruitSwitch()
            }
        }

        @JvmStatic fun updateRecruitNotify(activity: MessageNotifyActivity) {
            val isChecked = activity.binding.secondSwitch.isChecked
            val user = AppSession.userData.user
            if (user != null) {
                val flag = user.privacyFlag
                // Unchecked clears the mask bits, because flag and (mask xor flag) keeps every bit
                // outside the mask and zeroes those inside it, e.g. flag 0b1011 with mask 0b0010
                // gives 0b1001; checked sets the bits instead.
                val nextFlag: Long = if (!isChecked) {
                    flag and (UserFlag.PlotRoleRecruitNotify.getMask() xor flag)
                } else {
                    flag or UserFlag.PlotRoleRecruitNotify.getMask()
                }
                activity.showLoadingDialog()
                // Only the privacy flag is filled in; the other four fields are left null.
                val req = UpdateBasisInfoReq(null, null, null, null, nextFlag)
                val subscriber = object : BaseSubscriber<UpdateBasisInfoRes>() {
                    override fun onError(t: Throwable?) {
                        super.onError(t)
                        activity.onReturnToMain()
                    }

                    // The local flag changes only on success; on error the cached user and the
                    // switch drawing are left as they were.
                    override fun onNext(o: UpdateBasisInfoRes) {
                        activity.onReturnToMain()
                        saveAndRefresh(activity, nextFlag)
                    }
                }
                AppSession.userApi.updateBasisInfo(req).compose(RxTransform.flowableToMain()).subscribe(subscriber)
                activity.addSubscriber(subscriber)
            }
        }

    }

    private fun refreshNotifySwitch() {
        binding.firstSwitch.setData(
            ContextCompat.getString(this, R.string.message_notify),
            null,
            AppSession.userData.getNotifyCount() == 0,
        )
    }

    private fun refreshRecruitSwitch() {
        val user = AppSession.userData.user
        // A cleared recruit bit, or no cached user at all, shows the switch as open.
        val isOpen = ((user?.privacyFlag ?: 0L) and UserFlag.PlotRoleRecruitNotify.getMask()) == 0L
        binding.secondSwitch.setData(getString(R.string.recruit_notify), null, isOpen)
    }
}
