package app.callback

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A click on a screen's own control; [kind] picks what it does.
 * Kind 4: the back icon of a page shown in a fragment (the user profile): closes its activity.
 */
class ClickCallback(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> (target as Fragment).activity?.finish()
        }
    }
}
