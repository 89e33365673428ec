/*
 * Builds an about screen that shows the app version and two tappable rows, one for the user
 * agreement and one for the privacy policy. onCreate inflates the binding before calling super,
 * then styles the texts, gives the two rows mirrored rounding arrays, fills in their labels and
 * attaches a separate click dispatcher to each row.
 */
package com.veldevio.sirius.ui.setting

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.veldevio.sirius.ui.utils.TextStyles
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.SettingsBinding2
import java.util.Locale
import app.ui.handlers.ActivityClickDispatcher
import app.ui.handlers.ClickDispatcher2

class AboutUsActivity : BaseActivity() {
    private lateinit var binding: SettingsBinding2
    /**
     * The toolbar title comes from the system_settings string resource.
     */
    override fun getTitleText(): String =
        ContextCompat.getString(this, R.string.system_settings)
    override fun getToolbar(): Toolbar? =
        binding.titleBar.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = SettingsBinding2.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        TextStyles.applyStyle(1, binding.leftText)
        TextStyles.applyStyle(2, binding.rightText)
        // The version name from AppUtils is formatted with the default locale after the literal
        // "Version: " prefix.
        binding.rightText.text = String.format(
            Locale.getDefault(), "Version: %s", AppUtils.instance().versionName
        )
        binding.secondItem.setStyle(
            1,
            2,
            color = AppSession.theme.color(2)
        )
        // secondItem passes 10,10,0,0 to setShape and firstItem passes 0,0,10,10, so the two rows
        // get opposite corner arrays.
        binding.secondItem.setShape(
            AppSession.theme.fillColor(1),
            floatArrayOf(10f, 10f, 0f, 0f),
            false
        )
        binding.firstItem.setStyle(
            1,
            2,
            color = AppSession.theme.color(2)
        )
        binding.firstItem.setShape(
            AppSession.theme.fillColor(1),
            floatArrayOf(0f, 0f, 10f, 10f),
            false
        )
        // Each row gets its label and an empty second text.
        binding.secondItem.setContent(ContextCompat.getString(this, R.string.text_user_agreement), "")
        binding.firstItem.setContent(ContextCompat.getString(this, R.string.privacy_policy), "")
        // The rows use different dispatcher classes, with codes 1 and 2.
        binding.secondItem.setOnClickListener(ActivityClickDispatcher(this, 1))
        binding.firstItem.setOnClickListener(ClickDispatcher2(this, 2))
    }
}
