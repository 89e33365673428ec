package com.veldevio.sirius.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.AppSession
import app.EventType
import app.hall.CategoryTabFragment
import app.hall.HallFragment
import app.hall.MineFragment
import app.hall.TagClickHandler
import app.menu.model.IconMenuItem
import app.message.ObserverDispatcher
import app.search.LiveDataObserver
import app.settings.handlers.NotifyClickListener
import app.ui.binding.MainBinding
import app.ui.dialog.TagBottomSheet
import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.manager.IMUIManager
import app.message.share.ObserverDispatcher as ShareObserverDispatcher

/**
 * The main screen: the chat list, the discover tab and the "me" tab in a pager with a bottom bar,
 * the unread badge on the chat tab, the create sheet and the daily check-in.
 */
class MainActivity : com.veldevio.sirius.ui.base.BaseActivity() {

    companion object {
        @JvmStatic
        fun getSessionMap(activity: MainActivity): HashMap<Long, Session> = activity.sessionMap

        /** The chat tab shows the sum of the unread counts of the known sessions. */
        @JvmStatic
        fun refreshUnreadBadge(activity: MainActivity) {
            val count = activity.sessionMap.values.sumOf { it.unReadCount }
            val badge = activity.binding.navigationView.getOrCreateBadge(0)
            badge.number = count
            badge.isVisible = count > 0
        }

        @JvmStatic
        fun selectTab(activity: MainActivity, position: Int) {
            activity.binding.navigationView.menu.getItem(position).isChecked = true
        }

        @JvmStatic
        fun onCountChanged(activity: MainActivity) {
            refreshUnreadBadge(activity)
        }

        @JvmStatic
        fun onSessionUpdate(activity: MainActivity, session: Session) {
            activity.onSessionNew(session)
        }

        @JvmStatic
        fun onSessionChanged(activity: MainActivity, session: Session) {
            activity.sessionMap.remove(session.id)
            refreshUnreadBadge(activity)
        }

        /** A notification or another screen asks for a chat: the chat tab and the chat open. */
        @JvmStatic
        fun openSessionTab(activity: MainActivity, session: Session) {
            activity.binding.viewPager.currentItem = 0
            IMUIManager.getPageRouter()?.openSession(activity, session)
        }

        /** The create sheet: post a plot template, create an AI character, make an AI image. */
        @JvmStatic
        fun showMoreMenu(activity: MainActivity) {
            val solreTix = IconMenuItem(activity.getString(R.string.create_plot_template), 0)
            val lantaRia = IconMenuItem(activity.getString(R.string.create_smart_entity), 0)
            val aiImage = IconMenuItem(activity.getString(R.string.ai_image), 0)
            val items = arrayListOf(solreTix.title, lantaRia.title)
            if (AppSession.config?.aiImageH5 != null) {
                items.add(aiImage.title)
            }
            TagBottomSheet(activity, items, TagClickHandler(solreTix, activity, lantaRia, aiImage)).show()
        }
    }

    private lateinit var binding: MainBinding
    private val sessionMap = HashMap<Long, Session>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val menu = binding.navigationView.menu
        menu.add(0, 0, 0, R.string.message)
        menu.add(0, 1, 1, R.string.discover)
        menu.add(0, 2, 2, R.string.mine)
        binding.navigationView.setOnItemSelectedListener { item ->
            binding.viewPager.currentItem = item.itemId
            true
        }
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 3

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HallFragment()
                1 -> CategoryTabFragment()
                else -> MineFragment()
            }
        }
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(this))
        binding.iconImage.setOnClickListener(NotifyClickListener(this, 2))

        XEventBus.observe(this, IMEvent.SessionUpdate.value, ObserverDispatcher(this, 1))
        XEventBus.observe(this, IMEvent.SessionDelete.value, LiveDataObserver(this, 1))
        XEventBus.observe(this, EventType.OpenSession.value, ShareObserverDispatcher(this, 2))
        XEventBus.observe<Int>(this, EventType.SwitchMainChildViewController.value) {
            binding.viewPager.currentItem = it
        }
        // A theme or language change finishes every screen (BaseActivity); the app restarts on a new main screen.
        XEventBus.observe<String>(this, EventType.AppRestart.value) { startActivity(Intent(this, MainActivity::class.java)) }

        val sessions = SessionListSubscriber(this)
        IMCoreManager.getMessageModule().queryLocalSessions(0, Int.MAX_VALUE, 0, false)
            .compose(RxTransform.flowableToMain())
            .subscribe(sessions)
        addSubscriber(sessions)

        val sign = SignCheckSubscriber(this)
        AppSession.rewardApi.querySign()
            .compose(RxTransform.flowableToMain())
            .subscribe(sign)
        addSubscriber(sign)
    }

    fun onSessionNew(session: Session) {
        if (session.id > 0) {
            sessionMap[session.id] = session
        }
        refreshUnreadBadge(this)
    }
}
