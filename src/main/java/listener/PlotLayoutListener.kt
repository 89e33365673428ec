package listener

/**
 * Told when the "more" label of a PlotLayout (the plot's text block) is tapped.
 */
fun interface PlotLayoutListener {
    fun onPlotClicked()
}
