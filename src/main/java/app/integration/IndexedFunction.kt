/*
 * Wraps one captured target and an integer kind as a one-argument function, so it can be passed
 * anywhere a Function1 is expected. The kind picks which comparison or static helper receives the
 * target and the argument.
 */
package app.integration

import app.chat.search.MessageSearchFragment
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.module.internal.DefaultUserModule
import com.zenravan.im.android.ui.fragment.IMSessionFragment
import android.media.AudioDeviceInfo

class IndexedFunction(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Any kind other than 0, 1 or 2 falls through to the session check, so both values must then
     * be Session instances or the casts throw.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val expected = target as AudioDeviceInfo
            val device = p1 as AudioDeviceInfo
            // Compares device type only, so two distinct devices of the same type, such as two USB
            // headsets, count as equal.
            device.type == expected.type
        }
        1 -> MessageSearchFragment.buildSearchResults(target as MessageSearchFragment, p1 as Pair<*, *>)
        2 -> DefaultUserModule.mergeUserMaps(target as Map<*, *>, p1 as Map<*, *>)
        else -> IMSessionFragment.isSameSession(target as Session, p1 as Session)
    }
}
