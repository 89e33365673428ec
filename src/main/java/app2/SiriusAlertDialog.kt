package app2

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleRecruitNotificationVo
import com.veldevio.sirius.ui.plot.popup.PlotRoleRecruitPopup

/**
 * Shows the plot role-recruitment alert on activity; it stays until I join or close it.
 */
fun showSiriusAlertDialog(activity: Activity, notification: PlotRoleRecruitNotificationVo) {
    val popup = PlotRoleRecruitPopup(activity)
    popup.setNotification(notification)
    XPopup.Builder(activity)
        .dismissOnTouchOutside(false)
        .asCustom(popup)
        .show()
}
