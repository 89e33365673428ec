/*
 * Shows online and nearby privacy switches backed by bits of the user's privacyFlag, where a set
 * bit shows the switch as off. On create the activity copies the flag into its own privacyFlag
 * field. Each toggle derives a new value from that copy and passes it to saveFlags, but only if
 * the value differs. saveFlags sends the value through userApi.updateBasisInfo, and on success
 * updates the field, the switches and the cached, persisted user together.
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
import app.ui.binding.SwitchPanelBinding
import app.push.ViewStyler

/**
 * 私密设置
 */
class PrivacySettingActivity : BaseActivity() {

    private lateinit var binding: SwitchPanelBinding
    /**
     * Working copy of the user's flag bits; it stays 0 when no user is cached, which shows both
     * switches as on.
     */
    private var privacyFlag = 0L

    override fun getTitleText(): String = ContextCompat.getString(this, R.string.privacy_setting)

    override fun getToolbar(): Toolbar = binding.includedTitle.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = SwitchPanelBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ViewStyler.applyStyle(1, binding.footerDivider)
        // switchSecond (online) takes the radii on the first two entries and switchFirst (nearby)
        // those on the last two.
        binding.switchSecond.setShape(AppSession.theme.color(1), floatArrayOf(10f, 10f, 0f, 0f), false)
        binding.switchFirst.setShape(AppSession.theme.color(1), floatArrayOf(0f, 0f, 10f, 10f), false)
        binding.switchSecond.setOnSwitchClickListener { toggleOnline(this) }
        binding.switchFirst.setOnSwitchClickListener { toggleNearby(this) }
        val user = AppSession.userData.user
        if (user != null) {
            privacyFlag = user.privacyFlag
        }
        updateSwitchStates()
    }

    fun toggleOnline(activity: PrivacySettingActivity) {
        val go = activity.binding.switchSecond.isChecked
        // Checked sets the Online bit and unchecked clears it: mask xor flag flips the masked
        // bits, and the and keeps only the unmasked ones, e.g. flag 0b0110 with mask 0b0100 gives
        // 0b0010.
        val flag = if (go) {
            activity.privacyFlag or UserFlag.Online.getMask()
        } else {
            activity.privacyFlag and (UserFlag.Online.getMask() xor activity.privacyFlag)
        }
        // An unchanged flag skips the request, so a tap that leaves the bit as it was sends
        // nothing.
        if (flag != activity.privacyFlag) {
            activity.saveFlags(flag)
        }
    }

    fun toggleNearby(activity: PrivacySettingActivity) {
        val go = activity.binding.switchFirst.isChecked
        // Same bit rule as toggleOnline, applied to the Nearby mask.
        val flag = if (go) {
            activity.privacyFlag or UserFlag.Nearby.getMask()
        } else {
            activity.privacyFlag and (UserFlag.Nearby.getMask() xor activity.privacyFlag)
        }
        if (flag != activity.privacyFlag) {
            activity.saveFlags(flag)
        }
    }

    /**
     * Each switch is shown on when its bit in the working copy is clear.
     */
    private fun updateSwitchStates() {
        val flag = this.privacyFlag
        binding.switchSecond.setData(
            getString(R.string.online_setting),
            getString(R.string.auto_hide_setting),
            (flag and UserFlag.Online.getMask()) == 0L,
        )
        binding.switchFirst.setData(
            getString(R.string.nearby_setting),
            getString(R.string.location_hide_setting),
            (flag and UserFlag.Nearby.getMask()) == 0L,
        )
    }

    private fun saveFlags(flag: Long) {
        showLoadingDialog()
        val req = UpdateBasisInfoReq(null, null, null, null, flag)
        val subscriber = object : BaseSubscriber<UpdateBasisInfoRes>() {
            // On failure privacyFlag keeps its old value and the switches are not redrawn; an
            // error message is shown when a Throwable is passed in.
            override fun onError(t: Throwable?) {
                super.onError(t)
                onReturnToMain()
                if (t != null) showErrorMessage(t)
            }

            override fun onNext(t: UpdateBasisInfoRes?) {
                onReturnToMain()
                // The field is set before redrawing because updateSwitchStates reads it; the
                // cached user is then updated and saved with saveLogin so later reads of the user
                // get the same bits.
                privacyFlag = flag
                updateSwitchStates()
                val user = AppSession.userData.user
                if (user != null) {
                    user.privacyFlag = flag
                    AppSession.userData.saveLogin(null, user)
                }
                onReturnToMain()
            }
        }
        AppSession.userApi.updateBasisInfo(req).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

}
