package app.settings.handlers

import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.setting.LanguageSetActivity
import com.veldevio.sirius.ui.setting.model.LanguageModel
import app.ui.dialog.ListBottomSheet

/**
 * Deferred work picked by kind. extra holds the second argument and must match that kind's cast.
 * Kinds other than 0 do nothing.
 */
class ActionRunnable(
    val kind: Int,
    val target: Any,
    val extra: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as LanguageSetActivity
                val model = extra as LanguageModel
                val string = ContextCompat.getString(activity, R.string.language_switch_confirm)
                val dataList = arrayOf(
                    string,
                    ContextCompat.getString(activity, R.string.language_switch_cancel)
                )

                // The first label is passed again with the picked result, so the selection handler
                // can match the choice against it.
                ListBottomSheet.Launcher.show(activity, listOf(*dataList), null) {
                    LanguageSetActivity.applyLanguage(string, activity, model, it)
                }
            }
        }
    }
}
