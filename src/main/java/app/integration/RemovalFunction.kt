/*
 * Turns a captured target and a kind into a one-argument predicate-style function: kind 0 matches
 * audio devices by type, and any other kind checks sessions through
 * IMSessionFragment.matchesSession.
 */
package app.integration

import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMSessionFragment
import android.media.AudioDeviceInfo

class RemovalFunction(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val expected = target as AudioDeviceInfo
            val device = p1 as AudioDeviceInfo
            device.type == expected.type
        }
        else -> IMSessionFragment.matchesSession(target as Session, p1 as Session)
    }
}
