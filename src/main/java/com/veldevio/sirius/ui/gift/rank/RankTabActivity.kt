/*
 * Shows two ranking lists, charm and wealth, as a two-tab screen where both pages stay attached. A
 * tap on either label only changes which container is visible and restyles the bar. onCreate wires
 * the labels and icons, adds one GalvoVioPagerFragment per rank type with its key and accent
 * colour, and then forces the charm tab on. selectRankType records the current key in the
 * activity's intent; that extra is the only selection state, and a repeat tap is compared against
 * it.
 */
package com.veldevio.sirius.ui.gift.rank

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.graphics.toColorInt
import app.AppSession
import app.ui.binding.TabBarBinding
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.ui.utils.withAlpha
import rank.GalvoVioPagerFragment
import app.ui.handlers.HomeClickRouter
import ranktype.RankType
import app.settings.handlers.SettingActionClickListener
import theme.ThemeColorProvider

class RankTabActivity : BaseActivity() {
    /**
     * Inflated in onCreate before super.onCreate, so nothing may touch it earlier than that.
     */
    lateinit var binding: TabBarBinding

    /**
     * Accent colours that are handed to the fragments as rankColor and used for the label text and
     * the screen gradient.
     */
    private val CHARM_COLOR = "#5C45AF".toColorInt()
    private val WEALTH_COLOR = "#afa70d".toColorInt()

    /**
     * Any key other than RankType.Charm.key takes the wealth branch. Both branches set the same
     * views, so the bar never mixes styles from the two tabs.
     */
    private fun selectRankType(rankTypeKey: String, force: Boolean) {
        val extras = intent
        // Nothing to do when this rank type is already shown, unless forced
        if (extras?.getStringExtra("rankTypeKey") == rankTypeKey && !force) {
            return
        }
        // Written back before styling, so the next call's early return sees this key.
        extras?.putExtra("rankTypeKey", rankTypeKey)
        if (rankTypeKey == RankType.Charm.key) {
            binding.tabFirst.visibility = View.VISIBLE
            // INVISIBLE rather than GONE leaves the hidden page laid out and its fragment
            // attached.
            binding.tabSecond.visibility = View.INVISIBLE
            binding.labelFirst.setShape(
                (AppSession.shallowTheme as ThemeColorProvider).color(1),
                floatArrayOf(20F, 20F, 20F, 20F),
                false
            )
            binding.labelSecond.setShape(
                Color.TRANSPARENT,
                floatArrayOf(20F, 20F, 20F, 20F),
                false
            )

            binding.labelFirst.setTextColor(CHARM_COLOR)
            binding.labelSecond.setTextColor(CHARM_COLOR.withAlpha(0.5f))

            binding.root.setGradientShape(
                intArrayOf(CHARM_COLOR, "#34257E".toColorInt()),
                floatArrayOf(0F, 0F, 0F, 0F),
                false,
            )
        } else {
            binding.tabFirst.visibility = View.INVISIBLE
            binding.tabSecond.visibility = View.VISIBLE

            binding.labelFirst.setShape(
                Color.TRANSPARENT,
                floatArrayOf(20F, 20F, 20F, 20F),
                false
            )
            binding.labelSecond.setShape(
                (AppSession.shallowTheme as ThemeColorProvider).color(1),
                floatArrayOf(20F, 20F, 20F, 20F),
                false
            )

            binding.labelFirst.setTextColor(WEALTH_COLOR.withAlpha(0.5f))
            binding.labelSecond.setTextColor(WEALTH_COLOR)

            binding.root.setGradientShape(
                intArrayOf(WEALTH_COLOR, "#88820b".toColorInt()),
                floatArrayOf(0F, 0F, 0F, 0F),
                false,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = TabBarBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.iconFirst.setOnClickListener(SettingActionClickListener(this, 12))

        binding.iconSecond.setOnClickListener(HomeClickRouter(this, 11))

        binding.tabLayout.setShape(
            (AppSession.shallowTheme as ThemeColorProvider).color(1).withAlpha(0.5f),
            floatArrayOf(20F, 20F, 20F, 20F),
            false
        )

        binding.labelFirst.setOnClickListener {
            // Not forced, so tapping the label that is already selected does nothing.
            selectRankType(RankType.Charm.key, false)
        }
        binding.labelSecond.setOnClickListener {
            selectRankType(RankType.Wealth.key, false)
        }

        // Reuse fragments restored by the fragment manager when present
        val fm = supportFragmentManager
        // The tag lookups must use the same strings as the replace calls below; otherwise a
        // recreated activity would build new fragments every time.
        val charmFragment =
            (fm.findFragmentByTag("CharmRankFragment") as? GalvoVioPagerFragment) ?: GalvoVioPagerFragment()
        // Arguments are set on a restored fragment too, so each page carries its rank key and
        // colour whichever way it was obtained.
        charmFragment.arguments = Bundle().apply {
            putString("rankTypeKey", RankType.Charm.key)
            putInt("rankColor", CHARM_COLOR)
        }

        val wealthFragment =
            (fm.findFragmentByTag("WealthRankFragment") as? GalvoVioPagerFragment) ?: GalvoVioPagerFragment()
        wealthFragment.arguments = Bundle().apply {
            putString("rankTypeKey", RankType.Wealth.key)
            putInt("rankColor", WEALTH_COLOR)
        }

        fm.beginTransaction()
            .replace(binding.tabFirst.getId(), charmFragment, "CharmRankFragment")
            .replace(binding.tabSecond.getId(), wealthFragment, "WealthRankFragment")
            .commit()

        // Forced because the intent may already hold the charm key, from the launching intent or
        // from a recreated activity. An unforced call would then return before styling anything.
        this.selectRankType(RankType.Charm.key, true)
    }
}
