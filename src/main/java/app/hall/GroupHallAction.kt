/*
 * Menu action, callable as a no-argument function, that opens GroupHallActivity with an explicit
 * intent; requireActivity throws IllegalStateException if the fragment is detached at invoke time.
 */
package app.hall

import android.content.Context
import android.content.Intent
import com.veldevio.sirius.ui.group.GroupHallActivity

class GroupHallAction(private val fragment: HallFragment) : () -> Unit {
    override fun invoke() {
        val context: Context = fragment.requireActivity()
        context.startActivity(Intent(context, GroupHallActivity::class.java))
    }
}
