package app.settings.handlers

import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.offline.DownloadHelper
import com.veldevio.sirius.ui.setting.LanguageSetActivity
import com.veldevio.sirius.ui.setting.model.LanguageModel
import app.ui.dialog.ListBottomSheet
import java.io.IOException

/**
 * Deferred work picked by kind. extra holds the second argument and must match that kind's cast.
 * Every kind other than 0 is taken as the DownloadHelper and IOException case.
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
                val string = ContextCompat.getString(activity, 2131952786)
                val dataList = arrayOf(
                    string,
                    ContextCompat.getString(activity, 2131951792)
                )

                // The first label is passed again with the picked result, so the selection handler
                // can match the choice against it.
                ListBottomSheet.show(activity, listOf(*dataList), null) {
                    LanguageSetActivity.onLanguageSelected(string, activity, model, it)
                }
            }

            else -> {
                val carry = target as DownloadHelper
                val cause = extra as IOException
                DownloadHelper.b(carry, cause)
            }
        }
    }
}
