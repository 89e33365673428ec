/*
 * Shows the account settings screen: a bound phone number, an account name, and a change-password
 * row. onCreate draws the rows right away with fallback values, shows a loading dialog and starts
 * queryAccounts on the main-thread scheduler. The subscriber is registered with addSubscriber.
 * When the response arrives, onAccountsLoaded stores the phone and username accounts in the
 * activity's fields and redraws the rows through refreshAccountItems, which reads only those
 * fields and the session user.
 */
package com.veldevio.sirius.ui.setting

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.AccountVo
import com.veldevio.sirius.repository.api.user.vo.QueryAccountsRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import app.ui.binding.SettingsBinding3
import app.ui.handlers.NavigationClickListener

class AccountSettingActivity : BaseActivity() {
    companion object {
        /**
         * Accounts are matched by type: "phone" fills phoneAccount and "account" fills
         * usernameAccount, while other types are skipped. If two entries share a type, the later
         * one wins. The rows are redrawn even when nothing matched.
         */
        fun onAccountsLoaded(activity: AccountSettingActivity, response: QueryAccountsRes) {
            for (account in response.accounts) {
                if (account.accountType == "phone") {
                    activity.phoneAccount = account
                } else if (account.accountType == "account") {
                    activity.usernameAccount = account
                }
            }
            activity.refreshAccountItems()
        }
    }

    private lateinit var binding: SettingsBinding3
    /**
     * Both fields stay null until onAccountsLoaded assigns them. refreshAccountItems then falls
     * back to other values.
     */
    private var phoneAccount: AccountVo? = null
    private var usernameAccount: AccountVo? = null

    override fun getTitleText(): String =
        ContextCompat.getString(this, R.string.account_setting)

    override fun getToolbar(): Toolbar? =
        binding.footer.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = SettingsBinding3.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The three rows pass top, none and bottom arrays to setShape, in the order thirdItem,
        // firstItem, secondItem.
        binding.thirdItem.setShape(
            AppSession.theme.fillColor(1),
            floatArrayOf(10f, 10f, 0f, 0f),
            false
        )
        binding.firstItem.setShape(
            AppSession.theme.fillColor(1),
            floatArrayOf(0f, 0f, 0f, 0f),
            false
        )
        binding.secondItem.setShape(
            AppSession.theme.fillColor(1),
            floatArrayOf(0f, 0f, 10f, 10f),
            false
        )
        binding.secondItem.setOnClickListener(
            NavigationClickListener(
                this,
                1
            )
        )
        // secondItem is the only row whose first divider flag is true.
        binding.thirdItem.setDividers(false, false)
        binding.firstItem.setDividers(false, false)
        binding.secondItem.setDividers(true, false)
        // Drawing the rows before the query fills them with fallback values right away: an empty
        // phone and the session displayId.
        refreshAccountItems()
        showLoadingDialog()
        val subscriber = AccountQuerySubscriber(this)
        AppSession.userApi.queryAccounts().compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun refreshAccountItems() {
        // With no session user, displayId is an empty string.
        val displayId = AppSession.userData.user?.displayId ?: ""
        binding.thirdItem.setContent(
            getString(R.string.bind_phone),
            phoneAccount?.account ?: ""
        )
        // The account name row shows the "account"-type value if one was loaded. Otherwise it
        // shows displayId.
        binding.firstItem.setContent(
            getString(R.string.account_name),
            usernameAccount?.account ?: displayId
        )
        binding.secondItem.setContent(
            getString(R.string.modify_password),
            ""
        )
    }
}
