/*
 * Shows rows of counters inflated from counter_rows: wealth, charm, liked, fans and follows values
 * plus a middle row with online status and last login. init colours the value texts, puts "-"
 * placeholders in six of them, and sets taps on the bottom and top rows to report "wealth" and
 * "charm" to the TagListener given through setTagListener. bindInfo replaces five placeholders
 * with counts and shows or hides the middle row depending on the online and last-login data.
 */
package com.veldevio.sirius.ui.user.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.UserExtraInfoVo
import app.ui.binding.CounterRowsBinding
import app.ui.tag.TagListener
import theme.ThemeColorProvider

class UserExtraInfoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {
    private val binding = CounterRowsBinding.bind(LayoutInflater.from(context).inflate(R.layout.counter_rows, this, true))
    private var listener: TagListener? = null

    /**
     * All twelve value texts take theme colour 0, and the cast fails if shallowTheme is not a
     * ThemeColorProvider.
     */
    init {
        binding.valueText12.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
        binding.valueText2.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
        binding.valueText6.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
        binding.valueText4.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
        binding.valueText8.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))

        binding.valueText10.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
        binding.valueText11.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
        binding.valueText1.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
        binding.valueText5.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
        binding.valueText3.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
        binding.valueText7.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
        binding.valueText9.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))

        // These placeholders stay until bindInfo runs. valueText9 stays "-" whenever bindInfo
        // hides the middle row.
        binding.valueText11.text = "-"
        binding.valueText1.text = "-"
        binding.valueText5.text = "-"
        binding.valueText3.text = "-"
        binding.valueText7.text = "-"
        binding.valueText9.text = "-"

        // Until setTagListener is called the listener is null and taps do nothing.
        binding.rowBottom.setOnClickListener { onWealthClick(this) }

        binding.rowTop.setOnClickListener { onCharmClick(this) }
    }

    fun bindInfo(info: UserExtraInfoVo) {
        // Mapping used here: 11 wealth, 1 charm, 7 liked, 3 fans, 5 follows.
        binding.valueText11.text = info.wealthCountDesc()
        binding.valueText1.text = info.charmCountDesc()
        binding.valueText7.text = info.likedCountDesc()
        binding.valueText3.text = info.fansCountDesc()
        binding.valueText5.text = info.followsCountDesc()

        // The row is hidden only when both values are null. With online null but lastLoginTime
        // set, the row is shown and status reads offline, since null is not 1.
        if (info.online == null && info.lastLoginTime == null) {
            binding.rowMiddle.visibility = GONE
            return
        }

        binding.rowMiddle.visibility = VISIBLE
        // Only the value 1 counts as online. Any other value sets the theme colour again, which
        // undoes green left from an earlier binding of an online user.
        if (info.online == 1) {
            binding.valueText10.setTextColor(Color.GREEN)
            binding.valueText10.text = context.getString(R.string.text_user_status_online)
        } else {
            binding.valueText10.setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
            binding.valueText10.text = context.getString(R.string.text_user_status_offline)
        }

        binding.valueText9.text = info.lastLoginTimeDesc(context)
    }

    fun setTagListener(listener: TagListener) {
        this.listener = listener
    }

    companion object {
        /**
         * JvmStatic lets Java code call this as a static method on the class.
         */
        @JvmStatic fun onWealthClick(layout: UserExtraInfoLayout) {
            layout.listener?.onTagSelected("wealth")
        }

        private fun onCharmClick(layout: UserExtraInfoLayout) {
            layout.listener?.onTagSelected("charm")
        }
    }
}
