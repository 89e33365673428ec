/*
 * Acts as a String callback. When it receives exactly themeKey, it saves the model's theme,
 * applies it and posts an AppRestart event with an empty payload. It ignores any other string.
 */
package app.settings.handlers

import app.AppSession
import app.EventType
import com.veldevio.sirius.ui.setting.ThemeSetActivity
import com.veldevio.sirius.ui.setting.model.ThemeModel
import com.zenravan.im.android.core.event.XEventBus

class ThemeChangeHandler(
  val themeKey: String,
  val themeModel: ThemeModel,
  activity: ThemeSetActivity
) : Function1<String,Unit> {

  override fun invoke(str: String) {
    if (str == themeKey) {
      // The theme is saved before applyTheme runs.
      AppSession.appData.setTheme(themeModel.theme)
      AppSession.applyTheme()
      XEventBus.post(EventType.AppRestart.value,"")
    }
  }
}
