/*
 * Calls openAppStore only when the tag is exactly "OK"; any other tag, including "Ok", does
 * nothing.
 */
package app.settings.handlers

import com.veldevio.sirius.ui.setting.SettingActivity
import app.ui.tag.TagListener

class LogoutConfirmCallback(private val activity: SettingActivity) : TagListener {

  override fun onTagSelected(tag: String) {
    if (tag == "OK") {
      activity.openAppStore()
    }
  }

}
