/*
 * Shows a grid of seven labelled stat cells inflated from data_layout_grid. init gives each cell
 * its label from string resources and its value colour from the theme. bindExtraInfo fills six
 * cells from the UserExtraInfoVo description methods, while dataLayout2 (labelled with the gender
 * string) is filled only by setDuration or setGolds. setClickListener sends taps on all seven
 * cells to one dispatcher. setListener replaces the listeners on the follows and fans cells, so
 * for those two cells whichever of the two methods runs last decides what a tap does.
 */
package com.veldevio.sirius.ui.user.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.UserExtraInfoVo
import app.ui.binding.DataLayoutGridBinding
import app.ui.handlers.ClickDispatcher2
import theme.ThemeColorProvider
import app.glide.options.UrlUtils

class MineDataLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {
    /**
     * Inflating with attachToRoot true adds the grid's children to this LinearLayout and returns
     * this view, and the binding finds its cells there.
     */
    private val binding = DataLayoutGridBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.data_layout_grid, this, true
        )
    )

    init {

        // labelName is reused for every cell. The cell numbers do not follow the order the labels
        // are set in, so these pairs are what tie each cell to its label: 2 gender, 7 wealth, 1
        // charm, 4 follows, 3 fans, 6 liked, 5 profile visit.
        var labelName = ContextCompat.getString(context, R.string.label_gender)
        binding.dataLayout2.setLabel(labelName)

        labelName = ContextCompat.getString(context, R.string.label_wealth)
        binding.dataLayout7.setLabel(labelName)

        labelName = ContextCompat.getString(context, R.string.label_charm)
        binding.dataLayout1.setLabel(labelName)

        labelName = ContextCompat.getString(context, R.string.label_follows)
        binding.dataLayout4.setLabel(labelName)

        labelName = ContextCompat.getString(context, R.string.label_fans)
        binding.dataLayout3.setLabel(labelName)

        labelName = ContextCompat.getString(context, R.string.label_liked)
        binding.dataLayout6.setLabel(labelName)

        labelName = ContextCompat.getString(context, R.string.label_profile_visit)
        binding.dataLayout5.setLabel(labelName)

        // Every value uses theme colour 0. The cast throws ClassCastException if
        // AppSession.shallowTheme is not a ThemeColorProvider.
        binding.dataLayout2.setValueColor((AppSession.shallowTheme as ThemeColorProvider).color(0))

        binding.dataLayout7.setValueColor((AppSession.shallowTheme as ThemeColorProvider).color(0))

        binding.dataLayout1.setValueColor((AppSession.shallowTheme as ThemeColorProvider).color(0))

        binding.dataLayout4.setValueColor((AppSession.shallowTheme as ThemeColorProvider).color(0))

        binding.dataLayout3.setValueColor((AppSession.shallowTheme as ThemeColorProvider).color(0))

        binding.dataLayout6.setValueColor((AppSession.shallowTheme as ThemeColorProvider).color(0))

        binding.dataLayout5.setValueColor((AppSession.shallowTheme as ThemeColorProvider).color(0))
    }

    /**
     * Each cell gets the value matching its label from init. dataLayout2 is not touched here and
     * keeps what setDuration last wrote.
     */
    fun bindExtraInfo(vo: UserExtraInfoVo) {
        binding.dataLayout7.value = vo.wealthCountDesc()
        binding.dataLayout1.value = vo.charmCountDesc()
        binding.dataLayout4.value = vo.followsCountDesc()
        binding.dataLayout3.value = vo.fansCountDesc()
        binding.dataLayout6.value = vo.likedCountDesc()
        binding.dataLayout5.value = vo.visitCountDesc()
    }

    /**
     * The same listener instance is set on all seven cells, so the tapped view passed to it is the
     * only thing that tells the cells apart.
     */
    fun setClickListener(listener: ClickDispatcher2) {
        binding.dataLayout2.setOnClickListener(listener)
        binding.dataLayout7.setOnClickListener(listener)
        binding.dataLayout1.setOnClickListener(listener)
        binding.dataLayout4.setOnClickListener(listener)
        binding.dataLayout3.setOnClickListener(listener)
        binding.dataLayout6.setOnClickListener(listener)
        binding.dataLayout5.setOnClickListener(listener)
    }

    fun setDuration(count: Long) {
        // The count is formatted by the same UrlUtils.formatCount helper for every caller,
        // including setGolds.
        var s = UrlUtils.formatCount(count)
        binding.dataLayout2.value = s
    }

    /** Taps on the follows cell report "follow", taps on the fans cell "fans", with the tapped view. */
    fun setListener(listener: (android.view.View, String) -> Unit) {
        binding.dataLayout4.setOnClickListener { listener(it, "follow") }
        binding.dataLayout3.setOnClickListener { listener(it, "fans") }
    }

    /** The coin count goes in the first cell (the one setDuration fills), formatted like the other counts. */
    fun setGolds(golds: Long) = setDuration(golds)
}
