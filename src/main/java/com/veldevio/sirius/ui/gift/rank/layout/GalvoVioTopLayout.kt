/*
 * Hosts the gift ranking podium: it inflates gift_rank into itself and hands each of the top three
 * entries to its own GalvoVioUserLayout slot. A null entry leaves that slot invisible but still
 * taking its space.
 */
package com.veldevio.sirius.ui.gift.rank.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.GalvoVioBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GalvoVioUserVo
import com.zenravan.im.android.ui.utils.withAlpha

class GalvoVioTopLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding = GalvoVioBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.gift_rank,
            this,
            true
        )
    )

    fun bindTopThree(
        first: GalvoVioUserVo?,
        second: GalvoVioUserVo?,
        third: GalvoVioUserVo?
    ) {
        // Each slot sizes itself from vo.rank rather than from its position, so the order of these
        // three calls does not matter.
        binding.rankFirst.bindRank(first)
        binding.rankSecond.bindRank(second)
        binding.rankThird.bindRank(third)
    }

    /** The rank's accent colour (charm or wealth) tints the podium behind the top three. */
    fun setShenHaoRankColor(color: Int) {
        setBackgroundColor(color.withAlpha(0.2f))
    }
}
