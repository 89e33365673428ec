/*
 * Shows a group chat screen: a header with title, mute icon and member count, plus a notice banner
 * and a lottery hit badge laid over the chat content. Group data comes from two sources, a local
 * lookup by the session's entityId and a network detail query whose result also passes through an
 * InsertGroupFunction step. Both sources write the shared group field, and the network source also
 * writes groupVo. refreshGroupViews redraws from whatever those fields hold last. Event bus
 * observers for group, session and lottery updates act only when the id matches this chat.
 */
package com.veldevio.sirius.ui.message.group

import functions.asFlatMapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupExtData
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.group.vo.QueryGroupRes
import com.veldevio.sirius.repository.api.lottery.vo.LotteryHitNotificationVo
import com.veldevio.sirius.repository.api.lottery.vo.LotteryHitVo
import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.veldevio.sirius.ui.message.group.layout.GroupNoticeLayout
import com.veldevio.sirius.ui.message.group.layout.LotteryHitLayout
import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.SessionStatus
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Group
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import app.AppSession
import app.EventType
import app.ui.binding.FragmentMainBinding
import app.forwarding.ForwardingHandler
import functions.asFlatMapper
import group.GroupService
import app.im.handlers.InsertGroupFunction
import app.push.ImageLoader
import app.ui.tag.TagListener

class GroupMessageActivity : BaseMessageActivity() {

    private lateinit var binding: FragmentMainBinding
    /**
     * Set by either the local lookup or the network query, whichever delivers last. Only the
     * network query and GroupUpdate events also set groupVo.
     */
    private var group: Group? = null
    /**
     * Notice and lottery data are read only from this field, so they stay empty until
     * loadGroupInfo or a matching GroupUpdate supplies it.
     */
    private var groupVo: GroupVo? = null
    private val noticeLayout by lazy { GroupNoticeLayout(this) }
    /**
     * The badge is created on first access but is added to the view tree only by showLotteryHit.
     * Its tag selections go to GroupMessageTagListener.
     */
    private val lotteryHitLayout by lazy {
        LotteryHitLayout(this).apply { setListener(GroupMessageTagListener(this@GroupMessageActivity)) }
    }


        override fun onCreate(savedInstanceState: Bundle?) {
        // Every other method reads binding, so this assignment must come before anything that
        // touches the views.
        binding = FragmentMainBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Each handler filters by id, so events for other chats are ignored here rather than at
        // registration.
        XEventBus.observe(this, EventType.GroupUpdate.value, this::onGroupUpdate)
        XEventBus.observe(this, IMEvent.SessionUpdate.value, this::onSessionUpdate)
        XEventBus.observe(this, EventType.LotteryHit.value, this::onLotteryHit)

        showLocationFragment(binding.contentFrame.id)
        binding.includedLayout.moreButton.setOnClickListener { onChatMenuClick() }
        binding.includedLayout.backButton.setOnClickListener { finish() }

        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(3, binding.includedLayout.memberCount)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.includedLayout.title)

        ImageLoader.load(R.drawable.ic_back, binding.includedLayout.backButton)
        ImageLoader.load(R.drawable.ic_chat_setting, binding.includedLayout.moreButton)
        binding.includedLayout.muteIcon.setImageDrawable(AppSession.theme.drawable(R.drawable.ic_group_chat_mute))

        // The notice spans the width minus 20dp on each side, and its top is pinned to
        // contentFrame's top, so it overlays the top of the chat content. The set is cloned after
        // addView so that the new child is part of the cloned constraints.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginEnd = AppUtils.dp2px(20f)
        layoutParams.marginStart = AppUtils.dp2px(20f)
        binding.contentLayout.addView(noticeLayout, layoutParams)
        val cs = ConstraintSet()
        cs.clone(binding.contentLayout)
        cs.connect(noticeLayout.id, ConstraintSet.TOP, binding.contentFrame.id, ConstraintSet.TOP, 0)
        cs.applyTo(binding.contentLayout)

        // Local session and group data are drawn first, then the network query refines them.
        refreshSessionInfo()
        loadGroupInfo()
    }

    private fun onSessionUpdate(session: Session) {
        if (getSession()?.id == session.id) {
            intent.putExtra("session", session)
            refreshSessionInfo()
        }
    }

        /**
         * Gives GroupMessageTagListener access to the lazy badge; the first read creates it.
         */
        internal val lotteryHitLayoutInstance: LotteryHitLayout
        get() = lotteryHitLayout


    /** GroupUpdate, as the shared observers deliver it. */
    fun handleGroupUpdate(groupVo: GroupVo) {
        onGroupUpdate(groupVo)
    }

    private fun onGroupUpdate(groupVo: GroupVo) {
        // Until a groupVo has been stored, this check fails for any event with a non-null id, so
        // updates arriving before the detail query completes are dropped.
        if (this.groupVo?.id == groupVo.id) {
            this.groupVo = groupVo
            this.group = groupVo.toGroup()
            refreshGroupViews()
        }
    }

    private fun onLotteryHit(vo: LotteryHitNotificationVo) {
        if (getSession()?.id == vo.sessionId) {
            showLotteryHit(vo.lotteryHit)
        }
    }

    private fun loadGroupInfo() {
        getSession()?.let { session ->
            val groupApi = AppSession.groupApi

            // A response with no group is ignored, leaving the earlier local data on screen.
            val subscriber = object : BaseSubscriber<QueryGroupRes>() {
                override fun onNext(t: QueryGroupRes?) {
                    t?.group?.let { vo ->
                        this@GroupMessageActivity.groupVo = vo
                        this@GroupMessageActivity.group = vo.toGroup()
                        refreshGroupViews()
                    }
                }
            }
            // The session's entityId serves as the group id for both the network query and the
            // local lookup in refreshSessionInfo.
            GroupService.getGroupDetail(groupApi, session.entityId)
                .flatMap(ForwardingHandler(InsertGroupFunction(), 4).asFlatMapper<QueryGroupRes, QueryGroupRes>())
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            addSubscriber(subscriber)
        }
    }

        /**
         * Taps before a group has been loaded do nothing, because the settings screen needs both
         * the session and the group extras.
         */
        private fun onChatMenuClick() {
        val session = getSession()
        val group = this.group
        if (session != null && group != null) {
            val intent = Intent(this, GroupChatSettingActivity::class.java)
            intent.putExtra("session", session)
            intent.putExtra("group", group)
            startActivity(intent)
        }
    }

    private fun refreshSessionInfo() {
        val session = getSession() ?: return
        // This is a placeholder until a group is known, since refreshGroupViews overwrites it with
        // the group name.
        binding.includedLayout.title.text = session.name
        // Silence is a bit flag within status. For example, if Silence.value were 4, a status of 6
        // gives 4 and shows the icon, while a status of 3 gives 0 and hides it.
        binding.includedLayout.muteIcon.visibility = if (session.status.and(SessionStatus.Silence.value) > 0) View.VISIBLE else View.GONE
        // The resource text is used as a format pattern with the member count as its only
        // argument.
        val text = ContextCompat.getString(this, R.string.chat_setting_member_count)
        binding.includedLayout.memberCount.text = String.format(text, session.memberCount)

        val subscriber = object : BaseSubscriber<Group>() {
            override fun onNext(group: Group?) {
                if (group != null) {
                    this@GroupMessageActivity.group = group
                    refreshGroupViews()
                }
            }
        }
        // Null results are skipped, so a group missing from the local store leaves group unset
        // until the network query fills it.
        IMCoreManager.getGroupModule().findById(session.entityId)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun refreshGroupViews() {
        val group = this.group ?: return
        binding.includedLayout.title.text = group.name

        // A null parse result, a missing bgUrl or an empty bgUrl all fall through to clearing the
        // image.
        val extData = GroupExtData.fromJson(group.extData)?.bgUrl
        if (!extData.isNullOrEmpty()) {
            IMImageLoader.displayImageUrl(binding.imageView, extData!!)
        } else {
            // Clearing stops a background from an earlier group state from staying visible.
            binding.imageView.setImageDrawable(null)
        }

        // There is no unbind path, so a later groupVo without a notice leaves the previous notice
        // bound.
        groupVo?.groupNotice?.let { notice ->
            noticeLayout.bind(notice)
        }

        // A lottery hit can be shown from here or from a LotteryHit event; both paths go through
        // showLotteryHit.
        groupVo?.lotteryHit?.let {
            showLotteryHit(it)
        }
    }

    private fun showLotteryHit(vo: LotteryHitVo) {
        // The badge is attached and constrained only once; later calls just pass new data to show.
        // It is a 100dp square centred vertically on contentFrame and placed 20dp from the content
        // layout's end edge.
        if (lotteryHitLayoutInstance.getParent() == null) {
            val layoutParams = ConstraintLayout.LayoutParams(AppUtils.dp2px(100f), AppUtils.dp2px(100f))
            binding.contentLayout.addView(lotteryHitLayoutInstance, layoutParams)
            val cs = ConstraintSet()
            cs.clone(binding.contentLayout)
            cs.connect(lotteryHitLayoutInstance.id, ConstraintSet.TOP, binding.contentFrame.id, ConstraintSet.TOP, 0)
            cs.connect(lotteryHitLayoutInstance.id, ConstraintSet.BOTTOM, binding.contentFrame.id, ConstraintSet.BOTTOM, 0)
            cs.connect(lotteryHitLayoutInstance.id, ConstraintSet.END, binding.contentLayout.id, ConstraintSet.END, AppUtils.dp2px(20f))
            cs.applyTo(binding.contentLayout)
        }
        lotteryHitLayoutInstance.show(vo)
    }
    /**
     * Static entry points that forward to the private handlers, so code outside this class can
     * trigger them.
     */
    companion object {
        /** The header's settings button. */
        @JvmStatic
        fun openGroupSettings(activity: GroupMessageActivity) {
            activity.onChatMenuClick()
        }

        /** LotteryHit, as the shared observers deliver it. */
        @JvmStatic
        fun handleLotteryHit(activity: GroupMessageActivity, vo: LotteryHitNotificationVo) {
            activity.onLotteryHit(vo)
        }

        /** SessionUpdate, as the shared observers deliver it. */
        @JvmStatic
        fun handleSessionUpdate(activity: GroupMessageActivity, session: Session) {
            activity.onSessionUpdate(session)
        }
    }
    }

/**
 * Maps badge tags to actions: "close" hides the badge, "lottery" opens the group hall page for
 * this session, and any other tag is ignored.
 */
internal class GroupMessageTagListener(private val activity: GroupMessageActivity) : TagListener {
    override fun onTagSelected(tag: String) {
        when (tag) {
            "close" -> {
                activity.lotteryHitLayoutInstance.hide()
            }
            "lottery" -> {
                val session = activity.getSession()
                if (session != null) {
                    val sessionId = session.id
                    val cfg = AppSession.config
                    // Nothing opens if the config or its groupHallUrl is missing.
                    if (cfg != null && cfg.groupHallUrl != null) {
                        val url = cfg.groupHallUrl!!
                        val urlBuilder = StringBuilder(url)

                        // The separator depends on whether a "?" appears anywhere in the URL. For
                        // session 12, "hall" becomes "hall?session_id=12&lottery_type=1", and
                        // "hall?x=1" becomes "hall?x=1&session_id=12&lottery_type=1".
                        val urlFine = if (url.contains("?")) {
                            "&session_id=$sessionId&lottery_type=1"
                        } else {
                            "?session_id=$sessionId&lottery_type=1"
                        }
                        urlBuilder.append(urlFine)

                        WebAppActivity.Launcher.open(activity, urlBuilder.toString())
                    }
                }
            }
        }
    }
}
