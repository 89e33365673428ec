/*
 * Lets a user pick recipients from the chat session stored in the fragment's arguments, choose a
 * gift and a count, and send it. The chosen gift arrives through a GiftSelect event or through
 * updateBlindBoxImage and is kept in selectedGift. Recipients build up in memberList from the
 * single chat's peer, from picks in the member popup and from removal buttons, and every change
 * redraws the avatar row. sendGift combines the gift, the recipients and the number picker's
 * selection, and routes the request to the bag endpoint or the paid endpoint. Each endpoint's
 * subscriber reports back through showMessageRes and refreshWalletInfo. binding is lateinit, so
 * onCreateView must inflate it before any method here touches a view.
 */
package app.gift.ui2

import app.chat.message.BaseLocationFragment
import app.ui.binding.TabPagerBinding2
import adapter.NumberPickerAdapter
import adapter.TabPagerAdapter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.gift.vo.SendGiftReq
import com.veldevio.sirius.repository.api.gift.vo.SendGiftResp
import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.fragment.popup.IMAtSessionMemberPopup
import com.zenravan.im.android.ui.protocol.internal.IMSessionMemberAtDelegate
import app.EventType
import app.AppSession
import app2.EntityType
import java.util.Locale

class GiftMemberFragment : BaseLocationFragment(), IMSessionMemberAtDelegate {
    lateinit var binding: TabPagerBinding2
    /**
     * The gift the user has currently chosen. It is null until a GiftSelect event or
     * updateBlindBoxImage sets it, and sendGift only shows a prompt while it is null.
     */
    private var selectedGift: GiftVo? = null
    /**
     * Chosen recipients in the order they were added. onSessionMemberAt keeps their ids unique,
     * and this order decides where each avatar sits in refreshMemberAvatars.
     */
    private val memberList = ArrayList<User>()

    /**
     * Reads the Session parcelable stored under the "session" argument key, using the typed
     * overload from API 33 (Tiramisu) and the untyped call on older versions. It returns null when
     * there are no arguments or the key is absent, which makes initData, initView and
     * showAtMemberPopup return early.
     */
    private fun getSession(): Session? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("session", Session::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("session")
        }
    }

    /**
     * Besides the inherited observer, this listens for GiftSelect events. The payload becomes
     * selectedGift, and the blind-box thumbnail is shown only for a non-blank blindBoxImgUrl.
     * Otherwise the thumbnail is hidden, so an earlier gift's image does not linger.
     */
    override fun observeScrollToTop() {
        super.observeScrollToTop()
        XEventBus.observe(EventType.GiftSelect.value) { gift: GiftVo? ->
            selectedGift = gift
            val url = selectedGift?.blindBoxImgUrl
            if (url != null && !url.isBlank()) {
                IMImageLoader.displayImageUrl(binding.avatarImage, selectedGift!!.blindBoxImgUrl)
                binding.avatarImage.visibility = View.VISIBLE
            } else {
                binding.avatarImage.visibility = View.GONE
            }
        }
    }

    /**
     * For a single chat, this loads the peer user asynchronously and adds it as the only recipient
     * once it arrives on the main thread. Other session types start with no recipients and just
     * draw the empty row. Wallet info is filled in for both.
     */
    override fun initData() {
        val session = getSession() ?: return
        if (session.type == SessionType.Single.value) {
            val subscriber = object : BaseSubscriber<User>() {
                override fun onNext(user: User?) {
                    // A null user adds nothing and does not trigger a redraw of the avatar row.
                    if (user != null) {
                        memberList.add(user)
                        refreshMemberAvatars()
                    }
                }
            }
            IMCoreManager.getUserModule().queryUser(session.entityId)
                .compose(RxTransform.flowableToMain<User>())
                .subscribe(subscriber)
            addSubscriber(subscriber)
        } else {
            refreshMemberAvatars()
        }
        refreshWalletInfo()
    }

    /**
     * Applies theme colors and wires up the views. When there is no session argument it returns
     * before any of this, so every click listener set here depends on that argument.
     */
    override fun initView() {
        val session = getSession() ?: return
        binding.badgeText.setTextColor(AppSession.theme.textColor(1))
        binding.countText.setTextColor(AppSession.theme.textColor(1))

        val arrow = ContextCompat.getDrawable(requireContext(), R.drawable.arrow)
        arrow?.setTint(AppSession.theme.textColor(1))
        binding.secondImage.setImageDrawable(arrow)
        binding.footerLayout.setOnClickListener { onFooterClick() }

        binding.divider.setBackgroundColor(AppSession.theme.backgroundColor(1))
        binding.avatarImage.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(AppUtils.dp2px(8f).toFloat())
            .build()

        // The add-member button is hidden for single chats, whose only recipient is the peer.
        // showAtMemberPopup also returns early for single sessions.
        if (session.type == SessionType.Single.value) {
            binding.firstImage.visibility = View.GONE
        } else {
            binding.firstImage.visibility = View.VISIBLE
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Clicking a number marks it selected in the adapter, and sendGift later reads that
        // selection as the gift count.
        val adapter = NumberPickerAdapter()
        adapter.setListener(object : NumberPickerAdapter.OnNumberClickListener {
            override fun onNumberClick(num: Int, view: View) {
                adapter.setSelected(num)
            }
        })
        binding.recyclerView.adapter = adapter

        binding.titleText.setTextColor(AppSession.theme.tintColor())
        binding.labelText.setTextColor(AppSession.theme.textColor(1))

        val tabTitles = listOf(
            ContextCompat.getString(requireContext(), R.string.gift1),
            ContextCompat.getString(requireContext(), R.string.gift2),
        )
        binding.viewPager.apply {
            this.adapter = TabPagerAdapter(requireActivity())
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
        binding.tabLayout.apply {
            removeAllTabs()
            // Each tab gets the custom item_tab_view layout, titled from tabTitles by position.
            // Tab 0 starts with the selected style, and the listener below restyles tabs as the
            // selection changes.
            TabLayoutMediator(this, binding.viewPager) { tab, position ->
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_tab_view, null)
                tab.customView = view
                val textView = view.findViewById<TextView>(R.id.textView)
                textView.text = tabTitles[position]
                val isSelected = position == 0
                setTabSelectedStyle(tab, isSelected)
            }.attach()
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { setTabSelectedStyle(it, true) }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { setTabSelectedStyle(it, false) }
                }
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        binding.subtitleText.setShape(AppSession.theme.tintColor(), floatArrayOf(20f, 20f, 20f, 20f), false)
        binding.subtitleText.setTextColor(Color.WHITE)
        // The rounded subtitle text acts as the send button.
        binding.subtitleText.setOnClickListener { sendGift() }

        binding.firstImage.setOnClickListener { onAddMemberClick() }
        binding.contentLayout.setOnClickListener { onAtButtonClick() }
        binding.avatarImage.setOnClickListener { openBlindBoxUrl() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabPagerBinding2.inflate(inflater, container)
        return binding.root
    }

    /**
     * The member popup calls this for each picked user. A user whose id is already in memberList
     * is ignored, so repeated picks never duplicate a recipient. When the session member has a
     * non-empty noteAvatar, that value overwrites the avatar on the passed User object itself
     * before the user is stored.
     */
    override fun onSessionMemberAt(user: User, member: SessionMember?) {
        val isAdded = memberList.any { it.id == user.id }
        if (!isAdded) {
            if (member != null) {
                val noteAvatar = member.noteAvatar
                if (noteAvatar != null && noteAvatar.isNotEmpty()) {
                    user.avatar = noteAvatar
                }
            }
            memberList.add(user)
            refreshMemberAvatars()
        }
    }

    /**
     * The avatar row and the add-member button both open the same member popup.
     */
    fun onAtButtonClick() = showAtMemberPopup()

    private fun onAddMemberClick() = showAtMemberPopup()

    private fun showAtMemberPopup() {
        val session = getSession() ?: return
        if (session.type == SessionType.Single.value) return
        // The set passed to the popup always starts with User.all.id. In plot sessions, every AI
        // id from config is added only when giftIncludeAI is exactly 0. A missing config or a null
        // flag adds no AI ids.
        val ids = mutableSetOf(User.all.id)

        // plot sessions may exclude AI members from receiving gifts
        if (session.type == EntityType.Plot.code) {
            val include = AppSession.config?.giftIncludeAI
            if (include != null && include == 0) {
                AppSession.config?.allAIUIds()?.forEach { aid -> ids.add(aid.toLong()) }
            }
        }

        IMAtSessionMemberPopup.show(
            requireActivity(),
            session,
            this,
            ids,
            getString(R.string.all)
        )
    }

    /**
     * Reads the User that refreshMemberAvatars stored on the button under tag key -1, then drops
     * every list entry with that id. A view without that tag does nothing.
     */
    private fun onMemberRemoveClick(view: ImageView) {
        val user = view.getTag(-1) as? User ?: return
        memberList.removeAll { it.id == user.id }
        refreshMemberAvatars()
    }

    /**
     * Rebuilds the whole avatar row from memberList. It clears the row, updates the selected-count
     * title, then adds one rounded avatar per user. Each avatar gets a close button, except in
     * single chats.
     */
    private fun refreshMemberAvatars() {
        binding.contentLayout.removeAllViews()

        binding.titleText.text = String.format(Locale.getDefault(), getString(R.string.selected_member_count), memberList.size)

        for ((index, user) in memberList.withIndex()) {
            val size = AppUtils.dp2px(30f)
            val avatarSize = size.toInt()

            val layoutParams = RelativeLayout.LayoutParams(avatarSize, avatarSize).apply {
                // Each avatar is pushed away from the start edge by one 40dp step for every
                // position counted back from the end of the list, so the most recently added user
                // sits nearest the start. For example, with 3 members at a density where 30dp is
                // 90px and 10dp is 30px, each step is 120px, and indexes 0, 1 and 2 get margins of
                // 360, 240 and 120.
                marginStart = (size + AppUtils.dp2px(10f)).toInt() * (memberList.size - index)
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.CENTER_VERTICAL)
            }

            val layout = RelativeLayout(context)
            val imageView = ShapeableImageView(requireContext()).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                shapeAppearanceModel = ShapeAppearanceModel.Builder()
                    .setAllCornerSizes((size / 2).toFloat())
                    .build()
            }
            layout.addView(imageView, RelativeLayout.LayoutParams(avatarSize, avatarSize))

            // Only SexType.Man gets the man placeholder; every other sex value, unknown ones
            // included, gets the woman placeholder.
            val icon = if (user.sex == SexType.Man.value) R.drawable.circle_user_man else R.drawable.circle_user_woman
            IMImageLoader.displayImageUrl(imageView, user.avatar ?: "", icon)

            val session = getSession()
            // The close button is left out only when the session is a single chat. With no session
            // argument at all, it is still added.
            if (session == null || session.type != SessionType.Single.value) {
                val removeButton = ImageView(requireContext()).apply {
                    // Key -1 must match the getTag key read in onMemberRemoveClick.
                    setTag(-1, user)
                    setImageResource(R.drawable.close)
                    setOnClickListener { onMemberRemoveClick(this) }
                }
                // Half the avatar's size, anchored to the avatar's bottom-end corner.
                val buttonSize = (size / 2f).toInt()
                layout.addView(
                    removeButton,
                    RelativeLayout.LayoutParams(buttonSize, buttonSize).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    }
                )
            }

            binding.contentLayout.addView(layout, layoutParams)
        }
    }

    /**
     * Does nothing when no gift is selected or the selected gift has no blindBoxUrl.
     */
    private fun openBlindBoxUrl() {
        val url = selectedGift?.blindBoxUrl ?: return
        WebAppActivity.Launcher.open(requireActivity(), url)
    }

    /**
     * Sends selectedGift to every user in memberList, with the picker's selected number as the
     * count. Checks run in order: a missing picker adapter returns silently, then a missing gift
     * and an empty member list each show a prompt. An isBag value above zero routes to sendBagGift
     * with BagGiftSendSubscriber, and anything else goes to sendGift with GiftSendSubscriber.
     * sessionId is null when there is no session argument.
     */
    fun sendGift() {
        val sessionId = getSession()?.id
        val adapter = binding.recyclerView.adapter as? NumberPickerAdapter ?: return

        val gift = selectedGift
        if (gift == null) {
            showMessageRes(R.string.select_gift)
            return
        }
        if (memberList.isNotEmpty()) {
            val sendMemberIds = memberList.map { it.id }
            if (gift.isBag > 0) {
                val subscriber = BagGiftSendSubscriber(this, gift)
                AppSession.giftApi.sendBagGift(
                    SendGiftReq(gift.id, adapter.getSelected(), sendMemberIds, sessionId, null, null, null, null, null)
                )
                    .compose(RxTransform.flowableToMain<SendGiftResp>())
                    .subscribe(subscriber)
                addSubscriber(subscriber)
            } else {
                val subscriber = GiftSendSubscriber(this, gift)
                AppSession.giftApi.sendGift(
                    SendGiftReq(gift.id, adapter.getSelected(), sendMemberIds, sessionId, null, null, null, null, null)
                )
                    .compose(RxTransform.flowableToMain<SendGiftResp>())
                    .subscribe(subscriber)
                addSubscriber(subscriber)
            }
        } else {
            showMessageRes(R.string.please_select_att)
        }
    }

    private fun onFooterClick() {
    }

    /**
     * Shows the gold balance in the badge. The footer with signGolds is shown only when that value
     * is above zero, and a null signGolds counts as 0. With no saved wallet, the views keep
     * whatever they showed before.
     */
    fun refreshWalletInfo() {
        val wallet = AppSession.userData.userWallet
        if (wallet != null) {
            binding.badgeText.text = String.format(Locale.getDefault(), "%s%s", getString(R.string.rate_text14), wallet.golds.toString())
            val signGolds = wallet.signGolds ?: 0L
            if (signGolds > 0L) {
                binding.footerLayout.visibility = View.VISIBLE
                binding.countText.text = String.format(Locale.getDefault(), "%s%s", getString(R.string.ai), signGolds.toString())
            } else {
                binding.footerLayout.visibility = View.GONE
                binding.countText.text = null
            }
        }
    }

    companion object {
        /** Opens the selected gift's blind box (rules) page. */
        @JvmStatic
        fun onRuleClick(fragment: GiftMemberFragment) = fragment.openBlindBoxUrl()

        /** A gift picked in the list: it becomes the selection, with its blind-box image when it has one. */
        @JvmStatic
        fun updateBlindBoxImage(fragment: GiftMemberFragment, gift: GiftVo?) {
            fragment.selectedGift = gift
            val url = gift?.blindBoxImgUrl
            fragment.binding.avatarImage.visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
            if (!url.isNullOrBlank()) IMImageLoader.displayImageUrl(fragment.binding.avatarImage, url)
        }

        /**
         * Selected tabs use theme text color 1 at 16sp, and unselected tabs use color 4 at 14sp. A
         * tab without the custom view is left unchanged.
         */
        private fun setTabSelectedStyle(tab: TabLayout.Tab, isSelected: Boolean) {
            val color = if (isSelected) {
                AppSession.theme.textColor(1)
            } else {
                AppSession.theme.textColor(4)
            }
            val textView = tab.customView?.findViewById<TextView>(R.id.textView)
            textView?.setTextColor(color)
            if (isSelected) {
                textView?.setTextSize(16f)
            } else {
                textView?.setTextSize(14f)
            }
        }
    }
}
