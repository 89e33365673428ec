package plot.listener

import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo

/**
 * Told of taps on a role row of a plot: the row itself (take or look at the role) and its voice
 * tag (choose the AI voice of the role).
 */
interface PlotRoleListener {
    fun onRoleClick(plotRole: PlotRoleVo)

    fun onAiVoiceClick(plotRole: PlotRoleVo)
}
