/*
 * Builds the hall screen: a header drop menu of hall actions in rotating colours, an embedded
 * child session-list fragment, and an online-status widget kept current by event-bus updates.
 * initView builds the menu from config flags and embeds the session list. It then reads the signal
 * status once and registers three bus observers, each of which forwards to a single onlineStatus
 * call. The private helpers at the bottom are the only code that touches onlineStatus after setup.
 */
package app.hall

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.AppSession
import com.veldevio.sirius.R
import app.chat.message.BaseLocationFragment
import app.session.SessionRepository
import app.ui.binding.SessionHeaderBinding
import click.DropMenuModel
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.MsgSyncState
import com.zenravan.im.android.core.event.XEventBus

class HallFragment : BaseLocationFragment() {

    /**
     * Assigned only in onCreateView, so initView and every helper must run after it, or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SessionHeaderBinding

    override fun initView() {
        binding.statusIcon.setBackgroundResource(R.drawable.icon_arrow_normalright)
        binding.statusIcon.setOnClickListener {
        }
        binding.avatarImage.setOnClickListener {
        }
        val menuList = arrayListOf<DropMenuModel>()
        // Each entry takes the colour at its own position modulo colorCount. With plot hall
        // enabled, friend moment, plot hall and group hall get colours 0, 1 and 2. With it
        // disabled, group hall alone gets colour 0.
        val colorList: List<Int> = listOf(
            Color.parseColor("#e317bb"),
            Color.parseColor("#2aa515"),
            Color.parseColor("#f16709")
        )
        val colorCount = colorList.size
        // A null config makes the comparison false, so both optional entries are dropped and the
        // menu holds only the group hall entry.
        if (AppSession.config?.enablePlotHall() == true) {
            menuList.add(
                DropMenuModel(
                    getString(R.string.friend_moment),
                    colorList[menuList.size % colorCount],
                    R.drawable.icon_menu_moment,
                    FriendHallAction(this)
                )
            )
            menuList.add(
                DropMenuModel(
                    getString(R.string.plot_hall),
                    colorList[menuList.size % colorCount],
                    R.drawable.icon_ten,
                    PlotHallAction(this)
                )
            )
        }
        menuList.add(
            DropMenuModel(
                getString(R.string.group_hall),
                colorList[menuList.size % colorCount],
                R.drawable.icon_menu_group,
                GroupHallAction(this)
            )
        )
        // The menu shows entries in the order they were added above.
        binding.sessionHeader.setMenus(menuList)
        binding.sessionHeader.visibility = View.VISIBLE
        //加载会话列表
        val fragmentManager = childFragmentManager
        // The class name doubles as the tag, so a SessionRepository the child manager already
        // holds is reused instead of being added a second time; only when none is found is a new
        // one made.
        val tagName = SessionRepository::class.java.name
        val fragment = (fragmentManager.findFragmentByTag(tagName) as? SessionRepository) ?: SessionRepository()
        val bundle = Bundle()
        // Whether the fragment was found or newly made, it gets the same parentId argument before
        // it is placed.
        bundle.putLong("parentId", 0)
        fragment.setArguments(bundle)
        val transaction = fragmentManager.beginTransaction()
        // replace removes whatever occupies the container and registers this fragment under the
        // tag the lookup above searches for; commit schedules the change asynchronously rather
        // than running it before initView returns.
        transaction.replace(binding.frameContainer.id, fragment, tagName)
        transaction.commit()
        // Reads the status once up front instead of waiting for the first OnlineStatusUpdate
        // event.
        binding.onlineStatus.refreshSignalStatus()
        // The payload is ignored here. Any update only re-runs onlineStatus.refreshSignalStatus.
        XEventBus.observe(this, IMEvent.OnlineStatusUpdate.value, EventObserver<Any?> {
            refreshList()
        })

        // Plain sync states go to onlineStatus.setSyncState, and super-group sync states go to
        // onlineStatus.setConnState (either one in progress shows "receiving").
        XEventBus.observe(this, IMEvent.MsgSyncing.value, EventObserver<MsgSyncState> {
            onSyncDone(it)
        })
        XEventBus.observe(this, IMEvent.MsgSyncingSuperGroup.value, EventObserver<MsgSyncState> {
            onSyncProgress(it)
        })
        // Without the live-match flag the avatar keeps whatever visibility the layout gives it.
        if (AppSession.config?.enableLiveMatch() == true) {
            binding.avatarImage.visibility = View.VISIBLE
        }
    }

    override fun initData() {

    }

    override fun usesImmersiveStatusBar(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SessionHeaderBinding.inflate(inflater, container)
        return binding.root
    }

    /** Re-reads the online status (an online-status event's observer elsewhere calls this). */
    fun refreshOnlineStatus() = refreshList()

    private fun refreshList() {
        binding.onlineStatus.refreshSignalStatus()
    }

    /**
     * Runs for each MsgSyncing event whatever state it carries; no filtering happens here.
     */
    private fun onSyncDone(it: MsgSyncState) {
        binding.onlineStatus.setSyncState(it)
    }

    /**
     * Runs for each super-group sync event and passes the state through unfiltered.
     */
    private fun onSyncProgress(it: MsgSyncState) {
        binding.onlineStatus.setConnState(it)
    }
}
