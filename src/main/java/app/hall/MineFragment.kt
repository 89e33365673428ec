/*
 * Profile screen that builds the header, the action buttons and the tabbed pager, then keeps the
 * displayed data current. The header shows the cached session user, a background fetched by Glide
 * through AvatarLoadListener, and counts and tags fetched through userApi. Event-bus callbacks and
 * the public on…Updated methods only set shared state: userChanged, or lastRefreshTime reset to 0.
 * onResume reads that state to decide what to reload. Wallet data arrives through
 * WalletQuerySubscriber or RefreshMyWallet events, and both call showMyGolds; the wallet query
 * itself is throttled separately to two minutes.
 */
package app.hall

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.AppSession
import app.EventType
import app.chat.message.BaseLocationFragment
import app.tabs.CategoryPagerAdapter2
import app.ui.binding.FragmentProfileBinding
import app.user.profile.UserLevelProgressFragment
import app.glide.options.WindowUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.login.vo.UserVo
import com.veldevio.sirius.repository.api.user.vo.UserExtraInfoVo
import com.veldevio.sirius.repository.api.user.vo.UserWalletVo
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.veldevio.sirius.ui.skuPay.PurchaseVipActivity
import com.veldevio.sirius.ui.user.UserInfoEditActivity
import com.veldevio.sirius.ui.search.SearchActivity
import com.veldevio.sirius.ui.auction.AuctionHallActivity
import com.veldevio.sirius.ui.setting.HelpActivity
import com.veldevio.sirius.ui.setting.SettingActivity
import com.veldevio.sirius.ui.contact.FansActivity
import com.veldevio.sirius.ui.contact.FollowsActivity
import com.veldevio.sirius.ui.user.UserInviteCodeActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.base.utils.ShapeUtils
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.utils.withAlpha

/**
 * 个人信息碎片
 */
class MineFragment : BaseLocationFragment() {

    /**
     * Assigned in onCreateView. Every other method dereferences it, so none of them may run before
     * the view is created.
     */
    private lateinit var binding: FragmentProfileBinding

    // 标记用户信息是否变化，供 onResume 触发刷新逻辑使用
    private var userChanged = false

    // 最近一次刷新时间戳（节流用），防止短时间多次触发
    private var lastRefreshTime: Long = 0

    // 最近一次钱包刷新时间戳（节流用）
    private var lastWalletRefreshTime: Long = 0

    /**
     * Event callbacks do no loading of their own, except the wallet event. They only set the flags
     * that the next onResume checks.
     */
    override fun initEvent() {
        XEventBus.observe<Contact>(this, EventType.RelationUpdate.value) {
            // Zero makes onResume's one-minute check pass for any real clock value, so extra info
            // reloads on the next resume.
            lastRefreshTime = 0
        }
        XEventBus.observe<UserVo>(this, EventType.UserUpdate.value) {
            // 仅标记变化，刷新延后到 onResume
            userChanged = true
        }
        XEventBus.observe<String>(this, EventType.MineDataUpdate.value) {
            // Same forced reload as RelationUpdate.
            lastRefreshTime = 0
        }
        XEventBus.observe<UserWalletVo>(this, EventType.RefreshMyWallet.value) {
            // Wallet events update the golds at once, without waiting for a resume.
            showMyGolds(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container)
        return binding.getRoot()
    }

    override fun initView() {
        // The divider is sized to exactly the status-bar height, so it reserves the area behind
        // the transparent status bar.
        val statusBarHeight = WindowUtils.getStatusBarHeight(requireActivity())
        val layoutParams = binding.divider.layoutParams
        layoutParams.height = statusBarHeight
        binding.divider.layoutParams = layoutParams
        // 设置 AppBarLayout 的顶部 padding 为状态栏高度加标题栏高度
        binding.appBar.setPadding(0, statusBarHeight + AppUtils.dp2px(48f), 0, 0)
        // 监听 AppBar 的收起/展开，动态调整标题栏背景透明度和状态栏字体颜色
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (activity == null) {
                // Offset callbacks can arrive after the fragment is detached, and requireActivity
                // would throw then.
                return@OnOffsetChangedListener
            }
            // totalScrollRange 为当前 AppBar 可滚动的总高度
            val mstatusBarHeight = WindowUtils.getStatusBarHeight(requireActivity())
            // The range is the AppBar height minus the top padding, less another 48dp. For
            // example, with height 600 px, status bar 60 px and 48dp = 144 px, the range is 600 -
            // 204 - 144 = 252.
            val totalScrollRange =
                binding.appBar.height - (mstatusBarHeight + AppUtils.dp2px(48f)) - AppUtils.dp2px(48f)
            // 计算收起程度 alpha，完全展开时为 0
            val alpha = Math.abs(verticalOffset).toFloat() / totalScrollRange
            // 根据 alpha 计算颜色（基于主题色），并设置标题栏背景
            val colorInt = AppSession.theme.tintColor()
            // With the range of 252, an offset of -126 gives alpha 0.5, a half-opaque tint color
            // with dark status-bar icons. Fully expanded gives alpha 0, a transparent background.
            val statusColor = withAlpha(colorInt, alpha)
            binding.infoContainer.setBackgroundColor(statusColor)

            // 更新状态栏样式：当 alpha < 0.75 时使用深色状态栏字体
            ImmersionBar.with(this@MineFragment)
                .transparentStatusBar()
                .statusBarDarkFont(alpha < 0.75)
                .init()
        })

        // Each of the six action views gets the same background: black at 10% opacity, with 4 on
        // every corner.
        setShape(
            binding.tabContainer,
            withAlpha(Color.BLACK, 0.1f),
            floatArrayOf(4f, 4f, 4f, 4f),
            false
        )
        setShape(
            binding.searchIcon,
            withAlpha(Color.BLACK, 0.1f),
            floatArrayOf(4f, 4f, 4f, 4f),
            false
        )
        setShape(
            binding.menuIcon,
            withAlpha(Color.BLACK, 0.1f),
            floatArrayOf(4f, 4f, 4f, 4f),
            false
        )
        setShape(
            binding.shareIcon,
            withAlpha(Color.BLACK, 0.1f),
            floatArrayOf(4f, 4f, 4f, 4f),
            false
        )
        setShape(
            binding.moreIcon,
            withAlpha(Color.BLACK, 0.1f),
            floatArrayOf(4f, 4f, 4f, 4f),
            false
        )
        setShape(
            binding.backIcon,
            withAlpha(Color.BLACK, 0.1f),
            floatArrayOf(4f, 4f, 4f, 4f),
            false
        )

        // A null config hides the auction entry. INVISIBLE keeps its layout space, unlike the GONE
        // used for backIcon.
        if (AppSession.config?.enableAuction() == true) {
            binding.tabContainer.visibility = View.VISIBLE
        } else {
            binding.tabContainer.visibility = View.INVISIBLE
        }
        binding.tabContainer.setOnClickListener {
            val context = requireActivity()
            context.startActivity(Intent(context, AuctionHallActivity::class.java))
        }
        // 搜索
        binding.searchIcon.setOnClickListener {
            SearchActivity.SearchLauncher.start(
                requireActivity()
            )
        }
        // 菜单
        binding.menuIcon.setOnClickListener {
            val context = requireContext()
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
        // 分享
        binding.shareIcon.setOnClickListener {
            val context = requireContext()
            context.startActivity(Intent(context, UserInviteCodeActivity::class.java))
        }
        // 更多
        binding.moreIcon.setOnClickListener {
            // Of the menu types handled here, only MORE_ITEM_KF opens a screen, which is
            // HelpActivity.
            MoreMenuDialog.show(childFragmentManager) { bottomSheetDialog, type ->
                when (type) {
                    MoreMenuDialog.MORE_ITEM_HELP -> {
                    }

                    MoreMenuDialog.MORE_ITEM_KF -> {
                        val context = requireContext()
                        context.startActivity(Intent(context, HelpActivity::class.java))
                    }

                    MoreMenuDialog.MORE_ITEM_SETTINGS -> {
                    }
                }
            }
        }
        // Shown only when a userBagUrl is configured.
        if (AppSession.config?.userBagUrl != null) {
            binding.backIcon.visibility = View.VISIBLE
        } else {
            binding.backIcon.visibility = View.GONE
        }
        binding.backIcon.setOnClickListener {
            // The click reads the config again, so it does nothing if userBagUrl has become null
            // since initView.
            AppSession.config?.userBagUrl?.apply {
                DeepLinkUtils.parseLink(
                    requireActivity(),
                    this
                )
            }
        }
        // The preview layout reports taps as action strings. Any string not matched below is
        // ignored.
        binding.userInfoPreviewLayout.setImageLoader { data: Any, action: String, v: View? ->
            when (action) {
                "info" -> {
                    val context = requireContext()
                    context.startActivity(Intent(context, UserInfoEditActivity::class.java))
                }
                "level" -> {
                    SheetContainerFragment.Launcher.show(
                        requireActivity(),
                        UserLevelProgressFragment::class.java,
                        "UserLevelProgressFragment",
                        AppUtils.dp2px(200f),
                        Bundle()
                    )
                }

                "avatar" -> {
                    // The tapped view is passed to MediaPreviewActivity.start, so nothing opens
                    // without it.
                    if (v != null) {
                        val urls: MutableList<String> = ArrayList()
                        val currentUser = AppSession.userData.user
                        if (currentUser == null) {
                            return@setImageLoader
                        }
                        // The avatar comes first, so index 0 opens the avatar when there is one
                        // and the background otherwise. If both are null, the list stays empty and
                        // no preview opens.
                        currentUser.avatar?.let { urls.add(it) }
                        currentUser.bgUrl?.let { urls.add(it) }
                        if (urls.isNotEmpty()) {
                            MediaPreviewActivity.start(
                                requireActivity(),
                                v,
                                0,
                                MediaModel.fromUrls(urls),
                                false
                            )
                        }
                    }
                }

                "vip" -> {
                    val context = requireActivity()
                    context.startActivity(Intent(context, PurchaseVipActivity::class.java))
                }
            }
        }
        // Follow and fans taps open the matching contact lists. Other actions are ignored.
        binding.mineDataLayout.setListener { v, action ->
            when (action) {
                "follow" -> {
                    startActivity(Intent(
                        requireActivity(),
                        FollowsActivity::class.java
                    ))
                }

                "fans" -> {
                    startActivity(Intent(
                        requireActivity(),
                        FansActivity::class.java
                    ))
                }
            }
        }
        binding.bannerLayout.setListener(this)
        // Titles are indexed by pager position in onConfigureTab. The adapter must therefore not
        // report more than these five pages, and its page order must match this order.
        val titles = listOf(
            ContextCompat.getString(requireContext(), R.string.seller_sale),
            ContextCompat.getString(requireContext(), R.string.sold),
            ContextCompat.getString(requireContext(), R.string.auction_activity),
            ContextCompat.getString(requireContext(), R.string.browsing_history),
            ContextCompat.getString(requireContext(), R.string.my_choiceness)
        )
        binding.tabLayout.setBackgroundColor(AppSession.theme.backgroundColor(2))
        binding.viewPager.setAdapter(CategoryPagerAdapter2(requireContext(), this))
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

        // Clears any tabs left on the TabLayout before the mediator creates one tab per adapter
        // page.
        binding.tabLayout.removeAllTabs()
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    val rootView = LayoutInflater.from(activity)
                        .inflate(R.layout.item_my_home_top_tab_small_adapt, null)
                    tab.setCustomView(rootView)
                    val title = rootView.findViewById<TextView>(R.id.tv_tab_title)
                    title.text = titles[position]
                    title.setTypeface(Typeface.DEFAULT_BOLD)
                    // No selection listener is attached yet, so the first tab is styled as
                    // selected by hand here.
                    updateTabTextStyle(tab, position == 0)
                }
            }
        ).attach()
        // From here on, selection changes keep the title colors in step. Reselecting a tab changes
        // nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabTextStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // ViewPager2 holds its pages in an inner RecyclerView as its first child. Overscroll glow
        // is turned off there, and nested scrolling is enabled so its scrolls take part in nested
        // scrolling with the enclosing layout.
        val recyclerView = binding.viewPager.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode= View.OVER_SCROLL_NEVER
        }
        (binding.viewPager.getChildAt(0) as RecyclerView?)?.setNestedScrollingEnabled(true)
        // Fills the header from the cached session user at once. Extra info and the wallet are
        // left to onResume.
        loadUserInfo()
    }

    /**
     * 切换 tab 选中/未选中样式
     */
    private fun updateTabTextStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        // 选中与未选中使用不同的主题文字颜色
        val color = if (isSelected) AppSession.theme.textColor(1) else AppSession.theme.textColor(4)
        // Tabs without the custom layout, or without its title view, are skipped without error.
        val customView: View = tab.customView ?: return
        val title = customView.findViewById<TextView>(R.id.tv_tab_title) ?: return
        title.textSize = 14f
        title.setTextColor(color)
    }

    override fun onResume() {
        super.onResume()
        val current = System.currentTimeMillis()
        // 距上次刷新超过一分钟时重新加载附加信息
        if (Math.abs(current - lastRefreshTime) > 60000L) {
            lastRefreshTime = current
            loadUserExtraInfo()
        }
        // The flag is cleared before reloading, so one user change causes one reload. This block
        // can run in the same resume as the timed one above.
        if (userChanged) {
            userChanged = false
            loadUserInfo()
            loadUserExtraInfo()
        }
        // Called on every resume. The two-minute throttle lives inside refreshMyWallet.
        refreshMyWallet()
    }

    private fun loadUserExtraInfo() {
        // A null result leaves the counts and tags as they were.
        val subscriber: BaseSubscriber<UserExtraInfoVo> = object : BaseSubscriber<UserExtraInfoVo>() {
            override fun onNext(`object`: UserExtraInfoVo?) {
                if (`object` != null) {
                    binding.mineDataLayout.bindExtraInfo(`object`)
                    binding.userTagLayout.setTags(`object`.tags)
                }
            }
        }
        // Queries with both the IM core uId and the session userId.
        AppSession.userApi.queryExtraInfo(IMCoreManager.uId, AppSession.userData.userId)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        // Hands the subscriber to the base fragment's addSubscriber.
        addSubscriber(subscriber)
    }

    /**
     * 加载用户信息到 UI
     */
    private fun loadUserInfo() {
        // With no cached user, nothing in the header is bound, including the background.
        val currentUser = AppSession.userData.user ?: return
        binding.userInfoPreviewLayout.bindFullUser(currentUser)
        // With no background URL, only the theme gradient is applied.
        if (currentUser.bgUrl == null) {
            applyBackground(null)
        } else {
            // Uses the application context and submit() without a view target. The drawable
            // reaches the header only through AvatarLoadListener, which calls applyBackground on
            // success and on failure.
            Glide.with(requireContext().applicationContext)
                .asDrawable()
                .load(currentUser.bgUrl)
                .listener(AvatarLoadListener(this))
                .submit()
        }
        val wallet: UserWalletVo? = AppSession.userData.userWallet
        // Shows the cached wallet straight away, before any refresh finishes.
        if (wallet != null) showMyGolds(wallet)
        val finalCurrentUser = currentUser
        val appContext = requireContext().applicationContext
        // Looks up the hall room on a new thread and writes its roomId onto the shared session
        // user object. The UI is not updated from this thread.
        Thread {
            val room = AppDatabase.getDatabase(
                appContext
            ).roomDao().findByGroupId(GroupType.HALL.primaryKey)
            if (room != null) {
                finalCurrentUser.hallRoomId = room.roomId
            }
        }.start()
    }

    /**
     * 刷新钱包，两分钟内不重复请求
     */
    private fun refreshMyWallet() {
        val current = System.currentTimeMillis()
        // With the initial value 0, the first call always goes through. For example, a refresh at
        // 1000000 blocks further calls until the time passes 1120000.
        if (current - lastWalletRefreshTime <= 120000L) return
        lastWalletRefreshTime = current
        val subscriber = WalletQuerySubscriber(this)
        AppSession.userApi.queryWallet()
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        // The timestamp is set before the request, so a failed query also counts toward the
        // two-minute window.
        addSubscriber(subscriber)
    }

    /**
     * 应用背景渐变与背景图
     */
    internal fun applyBackground(background: Drawable?) {
        // The theme tint runs from 40% to 60% to full opacity, top to bottom, and is rebuilt on
        // every call so a theme change is picked up.
        val gradientDrawable: GradientDrawable = ShapeUtils.createGradientRectangleDrawable(
            intArrayOf(
                withAlpha(AppSession.theme.tintColor(), 0.4f),
                withAlpha(AppSession.theme.tintColor(), 0.6f),
                withAlpha(AppSession.theme.tintColor(), 1.0f),
            ),
            GradientDrawable.Orientation.TOP_BOTTOM,
            floatArrayOf(0f, 0f, 0f, 0f)
        )

        // 1. 设置渐变
        binding.appBar.setGradientDrawable(gradientDrawable)

        // 2. 设置背景图
        if (background != null) {
            // A null background only resets the gradient and leaves any cover drawable already set
            // in place.
            binding.appBar.setCoverDrawable(background)
        }
    }

    /** The signed-in user changed: the profile is reloaded on the next resume. */
    fun onUserUpdated(user: UserVo) {
        // Same effect as the UserUpdate event handled in initEvent.
        userChanged = true
    }

    /** Follows / fans changed: the counts are reloaded on the next resume. */
    fun onRelationUpdated(userId: String) {
        // Same forced reload as the RelationUpdate and MineDataUpdate events.
        lastRefreshTime = 0
    }

    fun onWalletUpdated(wallet: UserWalletVo) {
        // Same path as the RefreshMyWallet event: the golds update at once.
        showMyGolds(wallet)
    }

    /**
     * 显示/刷新金币信息
     */
    internal fun showMyGolds(userWalletVo: UserWalletVo) {
        // Only the golds field of the wallet is displayed. Callers are the wallet event,
        // loadUserInfo and WalletQuerySubscriber.
        binding.mineDataLayout.setGolds(userWalletVo.golds)
    }

}
