package clicks

import android.view.View
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.setting.SettingActivity

/**
 * The confirm button of a dialog opened from a screen; [kind] picks what the confirmation does.
 * Kind 2: the settings screen's clear-cache row was confirmed, so the cache is cleared.
 */
class DialogActionListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val activity = target as SettingActivity
                // onClearCacheClicked acts for the cache row only, so it gets that row's view.
                SettingActivity.onClearCacheClicked(activity, activity.findViewById(R.id.item_five))
            }
        }
    }
}
