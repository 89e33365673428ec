/*
 * Opens a confirmation dialog titled with view_profile and carrying the set_visible_msg text,
 * whose answer goes to a DialogResultListener bound to the same fragment.
 */
package app.chat.users

import android.view.View
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity

class ConfirmDialogClickListener(private val fragment: ChatWallFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Does nothing if the host activity is not a BaseActivity.
        val activity = fragment.requireActivity() as? BaseActivity ?: return
        BaseActivity.showDialog(activity, fragment.getString(R.string.view_profile), fragment.getString(R.string.set_visible_msg), DialogResultListener(fragment))
    }
}
