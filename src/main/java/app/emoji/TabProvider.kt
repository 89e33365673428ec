package app.emoji

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.veldevio.sirius.ui.input.BottomInputLayout

/**
 * One tab of the input bar's emoji panel: its icon, whether it can be chosen, and its page, which
 * sends what is picked to the input layout.
 */
interface TabProvider {
    fun bindIcon(iconView: ImageView)

    fun isSelectable(): Boolean

    fun createFragment(senderInputContentProvider: BottomInputLayout): Fragment
}
