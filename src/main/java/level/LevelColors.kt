package level

import android.graphics.Color

/**
 * Background colours of the level badge, one per band of ten levels: 0 for no level, then 1 to 11
 * as BasisUserVo.levelToColorLevel counts them.
 */
object LevelColors {
    private val colors = intArrayOf(
        Color.parseColor("#9E9E9E"),
        Color.parseColor("#8BC34A"),
        Color.parseColor("#4CAF50"),
        Color.parseColor("#26A69A"),
        Color.parseColor("#29B6F6"),
        Color.parseColor("#1E88E5"),
        Color.parseColor("#3F51B5"),
        Color.parseColor("#7E57C2"),
        Color.parseColor("#AB47BC"),
        Color.parseColor("#EC407A"),
        Color.parseColor("#FF7043"),
        Color.parseColor("#FFB300")
    )

    @JvmStatic
    fun colorOf(colorLevel: Int): Int = colors[colorLevel]
}
