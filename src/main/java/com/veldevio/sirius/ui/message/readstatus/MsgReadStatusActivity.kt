/*
 * Shows who has and has not read one message, as two tabs of session members. onCreate reads the
 * message and session from the intent extras and queries the session's members. It then splits
 * them by the message's read-user ids and passes the lists, on the main thread, to initViewPager.
 * initViewPager builds the pager and tabs, and updateTabSelection colours the tab titles both when
 * tabs are created and when the selection changes. The companion functions forward to the same
 * instance methods.
 */
package com.veldevio.sirius.ui.message.readstatus

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import app.ui.binding.TabPagerBinding
import members.MemberPagerAdapter
import app.AppSession

class MsgReadStatusActivity : BaseActivity() {

    private lateinit var binding: TabPagerBinding

    private lateinit var tabTitles: List<String>

    override fun getTitleText(): String = ContextCompat.getString(this, R.string.read_status)

    override fun getToolbar(): Toolbar = binding.includedBar.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // getToolbar reads binding, so binding has to exist before anything calls getToolbar;
        // inflating it ahead of super.onCreate covers any such call made there.
        binding = TabPagerBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        tabTitles = listOf(ContextCompat.getString(this, R.string.msg_unread), ContextCompat.getString(this, R.string.msg_read))
        setContentView(binding.root)

        val message: Message? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("message", Message::class.java)
        else intent.getParcelableExtra("message")
        // Without a message or a session extra, the screen stays up with an empty pager and no
        // query is made.
        if (message == null) return
        val session: Session? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("session", Session::class.java)
        else intent.getParcelableExtra("session")
        if (session == null) return

        val subscriber = object : BaseSubscriber<List<List<SessionMember>>>() {
            override fun onNext(t: List<List<SessionMember>>) {
                // The list built by the map below always has three entries: unread, read, then
                // every member.
                initViewPager(t[0], t[1], t[2])
            }
        }

        // distinctBy keeps the first entry for each userId, so nobody lands in a list twice; the
        // message's sender is in neither list.
        IMCoreManager.messageModule.querySessionMembers(session.id, false)
            .map { members -> members.distinctBy { it.userId }.filter { it.userId != message.fromUId } }
            .map { members ->
                val readUIds = message.rUsers?.split(",")?.mapNotNull { it.toLongOrNull() }?.toSet() ?: emptySet()
                listOf(members.filter { it.userId !in readUIds }, members.filter { it.userId in readUIds }, members)
            }
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)

        // The subscriber goes to the base activity's addSubscriber.
        addSubscriber(subscriber)
    }

    /**
     * Copies each list into a new ArrayList. The unread and read lists become the adapter's pages,
     * and the full member list is passed to the adapter separately.
     */
    private fun initViewPager(unReadList: List<SessionMember>, readList: List<SessionMember>, memberList: List<SessionMember>) {
        val unReadItems = ArrayList<SessionMember>()
        unReadItems.apply {
            addAll(unReadList)
        }
        val readItems = ArrayList<SessionMember>()
        readItems.apply {
            addAll(readList)
        }
        val memberItems = ArrayList<SessionMember>()
        memberItems.apply {
            addAll(memberList)
        }
        val memberPagerAdapter = MemberPagerAdapter(this, listOf(unReadItems, readItems), memberItems)
        binding.viewPager.apply {
            adapter = memberPagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            offscreenPageLimit = 2 // 设置脱离屏幕前可以存在的Fragment数量
        }
        // Clears any existing tabs so the mediator rebuilds them from the adapter, for example
        // when the query emits again.
        binding.tabLayout.removeAllTabs()
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabLayout = LayoutInflater.from(this).inflate(R.layout.item_t_layout, null)
            tab.setCustomView(tabLayout)
            val tabText = tabLayout.findViewById<TextView>(R.id.tvMsgRead)
            // tabTitles only has titles for positions 0 (unread) and 1 (read), so the adapter must
            // not report more than two pages.
            val title = tabTitles[position]
            tabText.text = title
            // 默认选中第一个 Tab
            updateTabSelection(tab, position == 0)
        }.attach()

        // The mediator only sets each tab's starting colour, so this listener recolours tabs as
        // the selection moves; reselecting a tab changes nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                updateTabSelection(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                updateTabSelection(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // 禁用ViewPager2的越界回弹效果
        val childAt = binding.viewPager.getChildAt(0)
        // The pager's first child is its internal RecyclerView, where over-scroll is switched off;
        // the type check skips this if that child is anything else.
        if (childAt is RecyclerView) {
            childAt.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * 更新Tab的选择状态
     */
    private fun updateTabSelection(tab: TabLayout.Tab, isSelected: Boolean) {
        // Both states use the same 16sp size, so only the colour marks the selected tab. If the
        // tab has no custom view containing tvMsgRead, nothing changes.
        val color = if (isSelected) ContextCompat.getColor(this, R.color.color_21baff) else AppSession.theme.color(1)
        val tabText = tab.customView?.findViewById<TextView>(R.id.tvMsgRead)
        tabText?.apply {
            textSize = 16f
            setTextColor(color)
        }
    }

    companion object {
        /** From the subscriber of (unread, read, users): the members are unread and read together. */
        @JvmStatic fun initViewPager(activity: MsgReadStatusActivity, unRead: List<SessionMember>, read: List<SessionMember>, users: List<com.zenravan.im.android.core.db.entity.User>) = activity.initViewPager(unRead, read, unRead + read)
        @JvmStatic fun updateTabSelection(activity: MsgReadStatusActivity, tab: TabLayout.Tab, isSelected: Boolean) = activity.updateTabSelection(tab, isSelected)
        /** A tab of the pager: its custom title view, the first one selected. */
        @JvmStatic
        fun configureTab(activity: MsgReadStatusActivity, tab: TabLayout.Tab, position: Int) {
            val tabLayout = LayoutInflater.from(activity).inflate(R.layout.item_t_layout, null)
            tab.setCustomView(tabLayout)
            tabLayout.findViewById<TextView>(R.id.tvMsgRead).text = activity.tabTitles[position]
            activity.updateTabSelection(tab, position == 0)
        }
    }
}
