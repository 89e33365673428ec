package com.veldevio.sirius.ui.friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.chat.users.ChatWallFragment
import app.chat.users.NearbyUsersFragment
import app.chat.users.OnlineUsersFragment
import app.push.ImageLoader
import app.settings.handlers.NavigationActionClickListener
import app.ui.binding.FragmentTabsBinding
import app.ui.handlers.ClickDispatcher
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity

/**
 * The friend hall: the friends wall, nearby users and online users as the pages of a pager under
 * their tabs. The "page" extra (the web route's sub_route) names the page shown first; the close
 * button finishes the screen, the other button opens the privacy (online / nearby) settings.
 */
class FriendHallActivity : BaseActivity() {

    companion object {
        /** Extra key of the page to show first. */
        const val pageId = "page"

        /** Page names, in pager order, as the "page" extra gives them. */
        val pages = listOf("wall", "nearby", "online")

        fun start(context: Context, page: String?) {
            val intent = Intent(context, FriendHallActivity::class.java)
            intent.putExtra(pageId, page)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: FragmentTabsBinding

    class PagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment = when (position) {
            1 -> NearbyUsersFragment()
            2 -> OnlineUsersFragment()
            else -> ChatWallFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FragmentTabsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ImageLoader.load(R.drawable.img_back_arrow, binding.imageOne)
        binding.imageOne.setOnClickListener(ClickDispatcher(this, 11))
        ImageLoader.load(R.drawable.icon_mine_setting, binding.imageTwo)
        binding.imageTwo.setOnClickListener(NavigationActionClickListener(this, 11))

        binding.viewPager.adapter = PagerAdapter(this)
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.offscreenPageLimit = pages.size
        val titles = intArrayOf(R.string.friend_wall, R.string.nearby_users, R.string.online_users)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(titles[position])
        }.attach()

        // An unknown or missing page opens the wall.
        val page = pages.indexOf(intent.getStringExtra(pageId))
        if (page > 0) {
            binding.viewPager.setCurrentItem(page, false)
        }
    }
}
