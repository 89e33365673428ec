package app.session

import android.os.Bundle
import android.view.View
import app.EventType
import app.message.ObserverDispatcher
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.fragment.IMSessionFragment
import com.zenravan.im.android.ui.fragment.adapter.IMSessionAdapter

/**
 * The session list of the app: the IM session list that also redraws one-to-one rows when the
 * relation with their contact changes (a note name, a block).
 */
open class SessionListFragment : IMSessionFragment() {
    @JvmName("sessionListAdapter")
    fun getSessionAdapter(): IMSessionAdapter = sessionAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        XEventBus.observe(viewLifecycleOwner, EventType.RelationUpdate.value, ObserverDispatcher(this, 2))
    }
}
