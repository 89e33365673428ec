/*
 * Forwards LiveData updates by kind: 0 goes to MineFragment, 1 to MineAIApiActivity and any other
 * value to IMSessionFragment, with target and payload cast to match the kind.
 */
package app.hall

import ai.api.ui.SimpleAIApiListFragment
import androidx.lifecycle.Observer
import com.veldevio.sirius.ui.aiapi.MineAIApiActivity
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMSessionFragment

class DispatchObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when (kind) {
            0 -> (target as MineFragment).onRelationUpdated(p0 as String)
            1 -> {
                val activity = target as MineAIApiActivity
                val fm = activity.supportFragmentManager
                // The payload is ignored. The list fragment is looked up with its class name as
                // tag, and nothing happens if no fragment is attached under that tag.
                val frag = fm.findFragmentByTag(SimpleAIApiListFragment::class.java.name) as? SimpleAIApiListFragment
                frag?.loadData()
            }
            else -> (target as IMSessionFragment).onSessionReceived(p0 as Session)
        }
    }
}
