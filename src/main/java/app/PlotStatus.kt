package app

/** A plot's state as the server sends it in PlotVo.status. */
enum class PlotStatus(val code: Int) {
    /** Created, waiting for players; the creator may start it. */
    Waiting(0),

    /** Started: its members chat in the plot's session. */
    Playing(1),

    /** Over. */
    Ended(2)
}
