/*
 * Menu action that starts FriendHallActivity from the hall fragment's activity, passing null as
 * the second argument; requireActivity throws if the fragment is detached when invoked.
 */
package app.hall

import com.veldevio.sirius.ui.friends.FriendHallActivity

class FriendHallAction(private val fragment: HallFragment) : () -> Unit {
    override fun invoke() {
        FriendHallActivity.start(fragment.requireActivity(), null)
    }
}
