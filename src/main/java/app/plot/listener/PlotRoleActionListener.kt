package app.plot.listener

/**
 * Told of the plot header's action in the role list of a plot: open the plot's template.
 */
interface PlotRoleActionListener {
    fun openTemplate()
}
