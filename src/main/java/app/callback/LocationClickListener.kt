package app.callback

import android.view.View
import app.moment.MomentPublishFragment

/**
 * The tap on a screen's location row. Kind 10 (the only one set): the moment publish page opens
 * its location picker.
 */
class LocationClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> MomentPublishFragment.openLocationPicker(target as MomentPublishFragment)
        }
    }
}
