/*
 * Builds the settings screen. onCreate inflates the layout, rounds each row's background so the
 * rows form card groups, and attaches one listener per row. refreshSettingItems then fills every
 * row from AppSession. The companion functions take the activity so they can reach its private
 * members. The privacy toggles compute a new flag word and send it through sendPrivacyUpdate; its
 * success path calls updatePrivacyFlag to store the word, redraw the rows and post a refresh
 * event. The notification toggle changes only a local notify count.
 */
package com.veldevio.sirius.ui.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import app.EventType
import app.UserFlag
import app.group.ActivityClickListener
import app.settings.handlers.AccountDeleteClickListener
import app.settings.handlers.ActionClickListener2
import app.settings.handlers.CheckUpdateClickListener
import app.settings.handlers.NavigationActionClickListener
import app.settings.handlers.SettingActionClickListener
import app.settings.handlers.ThemeClickListener
import app.settings.handlers.ViewClickListener
import app.ui.binding.SettingsListBinding
import app.ui.handlers.ActivityClickDispatcher
import app.ui.handlers.ClickDispatcher
import app.ui.handlers.ClickDispatcher2
import app.ui.handlers.MenuClickRouter
import app.ui.handlers.NavigationClickListener
import app.ui.handlers.PageClickRouter
import app.glide.options.TimeFormatter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.UpdateBasisInfoReq
import com.veldevio.sirius.repository.api.user.vo.UpdateBasisInfoRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import java.util.Locale

class SettingActivity : BaseActivity() {
    /**
     * Assigned at the start of onCreate. The companion functions, getToolbar and every refresh
     * method read it, so none of them may run before that.
     */
    private lateinit var binding: SettingsListBinding

    companion object {
        @JvmStatic
        fun toggleNotification(activity: SettingActivity) {
            // Inverts the switch's current checked state. A notify count of 0 means notifications
            // are on. For example, a checked switch gives newEnabled false, which stores 1, and
            // the redraw then shows the switch unchecked. Nothing is sent to the server.
            val newEnabled = !activity.binding.switchTwo.isChecked
            AppSession.userData.setNotifyCount(if (newEnabled) 0 else 1)
            activity.refreshNotificationSwitch()
        }

        @JvmStatic
        fun toggleCannotBeChatFlag(activity: SettingActivity) {
            // The bit is set when the switch reads unchecked and cleared when it reads checked,
            // matching refreshSettingItems, where checked means the bit is set. fg and (fg xor
            // mask) clears only the mask bits: fg 0b101 with mask 0b100 gives 0b001, and an
            // already clear bit leaves fg unchanged. The local user changes only after the server
            // accepts the word. With no user, nothing happens.
            val newValue = activity.binding.switchOne.isChecked
            val user = AppSession.userData.user
            if (user != null) {
                val fg = user.privacyFlag
                val newFg = if (!newValue) fg or UserFlag.CannotBeChat.mask else fg and (fg xor UserFlag.CannotBeChat.mask)
                activity.sendPrivacyUpdate(newFg)
            }
        }

        @JvmStatic
        fun toggleSensitiveFlag(activity: SettingActivity) {
            // Same flip as toggleCannotBeChatFlag, applied to the Sensitive bit and read from
            // switch_; all other bits pass through unchanged.
            val newValue = activity.binding.switch_.isChecked
            val user = AppSession.userData.user
            if (user != null) {
                val fg = user.privacyFlag
                val newFg = if (!newValue) fg or UserFlag.Sensitive.mask else fg and (fg xor UserFlag.Sensitive.mask)
                activity.sendPrivacyUpdate(newFg)
            }
        }

        @JvmStatic
        fun refreshSettingItemsFromActivity(activity: SettingActivity) {
            activity.refreshSettingItems()
        }

        @JvmStatic
        fun updatePrivacyFlag(activity: SettingActivity, newFlag: Long) {
            // Runs only after the server accepts the flag. It mutates the cached user, persists it
            // with saveLogin(null, user), redraws all rows, then posts RefreshTemplateList with an
            // empty payload. With no user, nothing changes and nothing is posted.
            val user = AppSession.userData.user
            if (user != null) {
                user.privacyFlag = newFlag
                AppSession.userData.saveLogin(null, user)
                activity.refreshSettingItems()
                XEventBus.post(EventType.RefreshTemplateList.value, "")
            }
        }

        /**
         * Acts only for the dialog's confirm button (the id the app's single-button dialogs give
         * it), and recomputes the size label after clearing.
         */
        @JvmStatic
        fun onClearCacheClicked(activity: SettingActivity, v: View) {
            if (v.id == R.id.third_text_2) {
                AppSession.appData.clearCache()
                activity.updateCacheSize()
            }
        }

    }

    override fun getTitleText(): String {
        return ContextCompat.getString(this, R.string.settings_title)
    }

    override fun getToolbar(): Toolbar? {
        return binding.includedBar.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that binding is already assigned if the base class
        // asks for the toolbar during its own onCreate.
        binding = SettingsListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The radius arrays group rows into cards. The first row of a group has its first two
        // values at 10, the last row its last two, and rows in between are all zero. itemOne to
        // itemSix form one group, itemTen to itemEleven another, and titleText stands alone,
        // rounded on all four.
        binding.itemOne.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(10.0f, 10.0f, 0.0f, 0.0f), false)
        binding.itemThree.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f), false)

        binding.switch_.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f), false)
        binding.switchTwo.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f), false)
        binding.switchOne.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f), false)

        binding.itemSix.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 10.0f, 10.0f), false)
        binding.itemTen.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(10.0f, 10.0f, 0.0f, 0.0f), false)
        binding.itemFour.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f), false)
        binding.itemSeven.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f), false)
        binding.itemEight.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f), false)
        binding.itemNine.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f), false)

        binding.itemFive.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f), false)
        binding.itemTwo.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f), false)
        binding.itemEleven.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(0.0f, 0.0f, 10.0f, 10.0f), false)
        binding.titleText.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(10.0f, 10.0f, 10.0f, 10.0f), false)

        binding.itemOne.setOnClickListener(SettingActionClickListener(this, 0))
        binding.itemThree.setOnClickListener(ClickDispatcher2(this, 3))
        binding.switch_.setOnSwitchClickListener(NavigationClickListener(this, 2))
        binding.switchTwo.setOnSwitchClickListener(ViewClickListener(this, 0))
        binding.switchOne.setOnSwitchClickListener(PageClickRouter(this, 1))
        binding.itemSix.setOnClickListener(AccountDeleteClickListener(this))
        binding.itemTen.setOnClickListener(ThemeClickListener(this, 0))
        // Fully qualified because the imported ClickDispatcher, used for itemNine, is
        // app.ui.handlers.ClickDispatcher and has the same simple name.
        binding.itemFour.setOnClickListener(
            app.group.ClickDispatcher(
                this,
                1
            )
        )
        binding.itemSeven.setOnClickListener(ActivityClickListener(this, 1))
        binding.itemEight.setOnClickListener(MenuClickRouter(this, 2))
        binding.itemNine.setOnClickListener(ClickDispatcher(this, 1))
        binding.itemFive.setOnClickListener(NavigationActionClickListener(this, 0))
        binding.itemTwo.setOnClickListener(ActionClickListener2(this, 0))
        binding.itemEleven.setOnClickListener(CheckUpdateClickListener(this))
        binding.titleText.setOnClickListener(ActivityClickDispatcher(this, 2))

        refreshSettingItems()
    }

    private fun updateCacheSize() {
        val appData = AppSession.appData
        val cacheSize = appData.getCacheSize()
        // Integer division truncates rather than rounds: KB has no decimals, MB and GB have one.
        // For 1572864 bytes, 1 whole MB leaves 524288, and 524288 * 10 / 1048576 = 5, giving
        // 1.5MB. 1536 bytes gives 1KB, and 1610612736 gives 1.5GB. The GB remainder is widened to
        // Long before being multiplied by 10.
        val sc: String = when {
            cacheSize < 1024 -> "${cacheSize}B"
            cacheSize < 1048576 -> "${cacheSize / 1024}KB"
            cacheSize < 1073741824 -> "${(cacheSize / 1048576)}.${(cacheSize % 1048576) * 10 / 1048576}MB"
            else -> "${(cacheSize / 1073741824)}.${(cacheSize % 1073741824).toLong() * 10 / 1073741824}GB"
        }
        binding.itemFive.setContent(ContextCompat.getString(this, R.string.settings_cache), sc)
    }

    /**
     * Called from onCreate, refreshSettingItemsFromActivity and updatePrivacyFlag. Each call
     * overwrites all row text, indicators and switch states from current AppSession data, not just
     * the ones that changed.
     */
    private fun refreshSettingItems() {
        binding.itemOne.setContent(getString(R.string.profile_ban_notify), "")
        binding.itemThree.setContent(ContextCompat.getString(this, R.string.account_setting), "")
        binding.itemThree.setIndicators(true, false)

        val user = AppSession.userData.user
        val deleteTimestamp = user?.deleteTime
        // A null user or a null deleteTime gives the plain delete-account label. Otherwise the row
        // shows the settings_delete_account pattern, filled with the date from
        // TimeFormatter.formatDate.
        if (deleteTimestamp == null) {
            binding.itemSix.setContent(ContextCompat.getString(this, R.string.account_delete), "")
        } else {
            binding.itemSix.setContent(
                String.format(
                    Locale.getDefault(),
                    getString(R.string.settings_delete_account),
                    TimeFormatter.formatDate(deleteTimestamp)
                ), ""
            )
        }
        binding.itemSix.setIndicators(true, false)
        updateCacheSize()
        binding.itemTen.setContent(ContextCompat.getString(this, R.string.settings_theme), "")
        binding.itemFour.setContent(ContextCompat.getString(this, R.string.ai_api), "")
        binding.itemSeven.setContent(ContextCompat.getString(this, R.string.image_emoji_categories), "")
        binding.itemEight.setContent(ContextCompat.getString(this, R.string.language_set_activity_title), "")
        binding.itemNine.setContent(ContextCompat.getString(this, R.string.message_notify), "")
        binding.itemNine.setIndicators(true, false)
        binding.itemFive.setIndicators(true, false)
        binding.itemTwo.setContent(ContextCompat.getString(this, R.string.about_us), "")
        binding.itemTwo.setIndicators(true, false)

        // When a new version is available, the row shows config.newVersion, falling back to the
        // installed version name if config or newVersion is null. Otherwise it shows the installed
        // version. The first indicator flag follows hasNewVersion.
        val hasNewVersion = BaseActivity.isNewVersionAvailable()
        val newVersionStr = if (hasNewVersion) {
            val cfg = AppSession.config
            cfg?.newVersion ?: AppUtils.instance().getVersionName()
        } else {
            AppUtils.instance().getVersionName()
        }
        binding.itemEleven.setContent(ContextCompat.getString(this, R.string.settings_check_update), newVersionStr)
        binding.itemEleven.setIndicators(hasNewVersion, false)

        // Each switch is checked when its bit is set in privacyFlag. With no user the flag word is
        // 0, so both switches show unchecked.
        binding.switch_.setData(
            getString(R.string.settings_sensitive),
            null,
            (user?.privacyFlag ?: 0L) and UserFlag.Sensitive.mask != 0L
        )
        binding.switchOne.setData(
            getString(R.string.settings_search),
            null,
            (user?.privacyFlag ?: 0L) and UserFlag.CannotBeChat.mask != 0L
        )

        refreshNotificationSwitch()
    }

    private fun refreshNotificationSwitch() {
        val hasMsgPermission = AppSession.userData.getNotifyCount() == 0
        binding.switchTwo.setData(
            getString(R.string.settings_new_msg),
            null,
            hasMsgPermission
        )
    }

    /**
     * Shows the loading dialog and sends the new flag word. Local state changes only in onNext; on
     * error the cached user keeps its old flag. onReturnToMain is called on both paths.
     */
    private fun sendPrivacyUpdate(newFlag: Long) {
        showLoadingDialog()
        // Only the fifth argument, the privacy flag word, is given; the other four are null.
        val req = UpdateBasisInfoReq(null, null, null, null, newFlag)
        val subscriber = object : BaseSubscriber<UpdateBasisInfoRes>() {
            override fun onNext(response: UpdateBasisInfoRes) {
                onReturnToMain()
                updatePrivacyFlag(this@SettingActivity, newFlag)
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                onReturnToMain()
                throwable?.let {
                    showErrorMessage(it)
                }
            }
        }
        AppSession.userApi.updateBasisInfo(req)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }


}
