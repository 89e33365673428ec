package clicks

import android.view.View
import com.veldevio.sirius.ui.setting.SettingActivity

/**
 * The confirm button of a dialog opened from a screen; [kind] picks what the confirmation does.
 * Kind 2: the settings screen's clear-cache dialog was answered; its confirm button clears the cache.
 */
class DialogActionListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val activity = target as SettingActivity
                // The dialog hands on the button clicked; onClearCacheClicked acts for its confirm button only.
                SettingActivity.onClearCacheClicked(activity, v)
            }
        }
    }
}
