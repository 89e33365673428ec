/*
 * Shows a group's members as a grid of cells inside an inflated setting list, followed by one
 * placeholder cell and a summary line. bindGroup stores the group and session, then subscribes
 * MemberListSubscriber to a Flowable of member and user pairs. Each emission is stored and the
 * whole grid is rebuilt. The companion's navigation helpers do nothing until both group and
 * session are set. The subscriptions live in a CompositeDisposable that is cleared when the view
 * leaves the window.
 */
package com.veldevio.sirius.ui.message.group.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import app.rx.CounterSource
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.Flowable
import io.reactivex.BackpressureStrategy
import functions.asFlatMapper
import app.group2.ListenerDispatcher
import app.settings.handlers.ViewClickListener
import app.ui.binding.SettingListBinding
import app.ui.handlers.ActionAdapter2
import app.ui.handlers.NavigationClickListener
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.ui.component.widget.SettingItemLayout
import com.veldevio.sirius.ui.group.GroupMemberApplyListActivity
import com.veldevio.sirius.ui.group.GroupMemberListActivity
import com.zenravan.im.android.core.SessionRole
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User

class GroupMemberLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {

        /**
         * Navigate to the [GroupMemberListActivity]
         */
        @JvmStatic
        fun openMemberList(layout: GroupMemberLayout) {
            val group = layout.group ?: return
            val session = layout.session ?: return

            GroupMemberListActivity.Navigator.start(
                layout.context,
                session,
                group
            )
        }

        /**
         * Navigate to the [GroupMemberApplyListActivity] for managers, otherwise to the [GroupMemberListActivity]
         */
        @JvmStatic
        fun openMemberManager(layout: GroupMemberLayout) {
            val group = layout.group ?: return
            val session = layout.session ?: return

            // Roles are compared by numeric value, so any role above Member opens the apply list
            // instead of the plain member list.
            if (session.role > SessionRole.Member.value) {
                GroupMemberApplyListActivity.start(layout.context, session, group)
            } else {
                GroupMemberListActivity.Navigator.start(layout.context, session, group)
            }
        }

        /**
         * Store the group members which have joined the group
         */
        private fun setMembers(layout: GroupMemberLayout, members: List<Pair<SessionMember, User>>?) {
            layout.members = members
        }

        /**
         * Rebuilds from scratch on every call. Views are removed before the group and members
         * checks, so a missing group or member list leaves the grid empty and the summary text
         * untouched.
         */
        private fun populateMembers(layout: GroupMemberLayout) {
            val binding: SettingListBinding = layout.binding
            val session: Session = layout.session ?: return

            val root: ViewGroup = binding.root
            val settingItem: SettingItemLayout = binding.settingItem

            root.removeAllViews()

            val group: GroupVo = layout.group ?: return
            val members = layout.members ?: return

            // 水平间隔和垂直间隔是14dp
            val screenWidth: Int = AppUtils.instance().screenWidth - AppUtils.dp2px(28f)
            val padding: Int = AppUtils.dp2px(14f)
            // Five columns share the usable width with six 14dp gaps. With a usable width of
            // 1000px and a padding of 42px, itemW = (1000 - 252) / 5 = 149.
            val itemW = (screenWidth - padding * 6) / 5
            val itemH = AppUtils.dp2px(80f)

            var paddingTop = 0

            var maxX: Int = padding

            //排列“群成员”模块item的位置
            for ((first, second) in members) {
                val member = GroupMemberView(layout.context)
                val params = RelativeLayout.LayoutParams(itemW, itemH)
                params.leftMargin = maxX
                params.topMargin = paddingTop
                root.addView(member, params)
                member.bind(group, first, second)

                // Advances x by one cell plus one gap, then wraps when the following cell's right
                // edge would reach the usable width. With the numbers above, the fifth cell starts
                // at 806 and ends at 955. After it, maxX becomes 997, and 997 + 149 >= 1000 starts
                // a new row, giving five cells per row.
                maxX += itemW + padding
                val nextX = maxX + itemW

                if (nextX >= screenWidth) {
                    maxX = padding
                    paddingTop += itemH + padding
                }
            }

            // Applies the same wrap test to the placeholder's position, so it starts a new row
            // instead of running past the last column.
            if (maxX + itemW >= screenWidth) {
                maxX = padding
                paddingTop += itemH + padding
            }

            // 最后放置一个占位项
            val share = GroupMemberView(layout.context)
            val params = RelativeLayout.LayoutParams(itemW, itemH)
            params.leftMargin = maxX
            params.topMargin = paddingTop
            root.addView(share, params)
            share.showPlaceholder(group = group)

            // The summary shows the online count, or 0 when it is null, against the session's
            // member count.
            val maxMember: Int = session.memberCount
            val memberTips =
                String.format(ContextCompat.getString(layout.context, R.string.group_setting_member_tip), group.onlineCount ?: 0L, maxMember)

            var requestTips = ""
            val request = group.applyCount

            // Only roles above Member get the pending-request text. Its value is tinted when
            // requests are waiting and uses theme color 2 otherwise. Members get an empty string.
            if (session.role > SessionRole.Member.value) {
                requestTips = String.format(
                    ContextCompat.getString(layout.context, R.string.group_detail_join_request_pending),
                    request
                )

                if (request > 0) {
                    settingItem.setValueColor(AppSession.theme.tintColor())
                } else settingItem.setValueColor(AppSession.theme.color(2))
            }

            settingItem.setContent(memberTips, requestTips)
        }
    }

    /**
     * Both fields stay null until bindGroup runs; members stays null until the first emission.
     */
    private var session: Session? = null
    private var group: GroupVo? = null
    private var members: List<Pair<SessionMember, User>>? = null
    private val disposables = CompositeDisposable()
    /**
     * Inflates setting_list attached to this view, and the binding keeps the child references used
     * by populateMembers.
     */
    private val binding: SettingListBinding = SettingListBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.setting_list,
            this,
            true
        )
    )

    init {
        binding.settingItem.setIndicators(true, false)
        binding.settingItem.setOnClickListener(NavigationClickListener(this, 7))
        binding.title.setTextColor(AppSession.theme.color(2))
        binding.title.setOnClickListener(ViewClickListener(this, 7))
    }

    /**
     * Each call adds a new subscriber to disposables, and earlier subscribers stay registered
     * until the view is detached.
     */
    fun bindGroup(group: GroupVo, session: Session?) {
        this.group = group
        this.session = session

        val memberListSubscriber = MemberListSubscriber(this)

        // BUFFER keeps every emission, and the flatMap turns each List<SessionMember> into member
        // and user pairs before RxTransform.flowableToMain is applied.
        Flowable.create(ActionAdapter2(group, 3), BackpressureStrategy.BUFFER)
            .flatMap(ListenerDispatcher(CounterSource(0), 5).asFlatMapper<List<SessionMember>, List<Pair<SessionMember, User>>>())
            .compose(RxTransform.flowableToMain())
            .subscribe(memberListSubscriber)
        disposables.add(memberListSubscriber)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes every held subscriber, so no emission rebuilds a detached view, and the
        // container stays usable for a later bindGroup.
        disposables.clear()
    }

    private class MemberListSubscriber(private val layout: GroupMemberLayout) :
        DisposableSubscriber<List<Pair<SessionMember, User>>>() {
        override fun onComplete() {
        }

        /**
         * Replaces the stored members and redraws the grid and summary.
         */
        override fun onNext(t: List<Pair<SessionMember, User>>) {
            setMembers(layout, t)
            populateMembers(layout)
        }

        override fun onError(t: Throwable) {
        }
    }
}
