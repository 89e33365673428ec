/*
 * Settings screen for a group chat, built from a Session and a Group entity passed in the
 * launching intent plus a GroupVo fetched from the server. The intent also holds state: "session"
 * is overwritten when session-update events arrive, and "uploadBusinessName" decides where an
 * uploaded image goes. Group-update events replace the cached GroupVo only when the ids match, and
 * then redraw the screen. Leave, disband, upgrade and local session deletion run as Rx requests on
 * the main thread, and each subscriber is registered with addSubscriber. The companion object
 * holds the event and click handlers, which take the activity as an explicit argument.
 */
package com.veldevio.sirius.ui.message.group

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.share.group.ShareGroupMsg
import com.veldevio.sirius.repository.api.group.vo.DisbandGroupReq
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.group.vo.LeaveGroupReq
import com.veldevio.sirius.repository.api.group.vo.UpgradeGroupReq
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity
import com.veldevio.sirius.ui.setting.ReportActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.SessionRole
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.db.entity.Group
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import app.AppSession
import app.EntityType
import app.EventType
import app.ui.binding.GroupInfoBinding
import app2.MessageType
import group.GroupService

class GroupChatSettingActivity : BaseMediaUploadActivity() {
    private lateinit var binding: GroupInfoBinding
    /**
     * Stays null until the first successful fetch. Every method that reads it returns early or
     * returns null while it is unset.
     */
    private var group: GroupVo? = null

    override fun getTitleText(): String {
        return ContextCompat.getString(this, R.string.group_setting)
    }

    /**
     * The business name is stored on the intent so that getUploadDirectory, getMaxSelectCount and
     * onMediaUrlSelected, which run later in the upload flow, can tell which avatar is being
     * changed.
     */
    fun startUpload(uploadBusinessName: String) {
        intent.putExtra("uploadBusinessName", uploadBusinessName)
        showMediaSourceDialog(this@GroupChatSettingActivity)
    }

    private fun fetchGroup() {
        // Without a session in the intent, no request is made and the screen stays hidden.
        val session = getSession() ?: return
        val subscriber = object : BaseSubscriber<GroupVo>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.let { showErrorMessage(it) }
            }

            override fun onNext(group: GroupVo) {
                this@GroupChatSettingActivity.group = group
                updateViews()
            }
        }
        // The server response is unwrapped to its group field. Results are delivered on the main
        // thread, where onNext caches the group and redraws.
        GroupService.getGroupDetail(
            AppSession.groupApi,
            session.entityId,
            1,
            1
        )
            .map { it.group }
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun getSession(): Session? {
        // On Android 13 (TIRAMISU) and later this uses the typed getParcelableExtra, and on older
        // versions the untyped, deprecated overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("session", Session::class.java)
        } else {
            intent.getParcelableExtra<Session?>("session")
        }
    }

    /**
     * Returns the local database Group entity from the intent, which is separate from the fetched
     * GroupVo held in group.
     */
    private fun getGroup(): Group? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("group", Group::class.java)
        } else {
            intent.getParcelableExtra<Group>("group")
        }
    }

    private fun bindGroupInfo() {
        // All three of the fetched group, the session and the intent Group must be present, or
        // none of the sections are bound.
        val group = group ?: return
        val session = getSession() ?: return
        val mGroup = getGroup() ?: return
        binding.groupInfoLayout.bind(group, session)
        binding.sessionSettingLayout.bind(group, mGroup, session)
        // report
        val description = ContextCompat.getString(this, R.string.check_group)
        val spanString = SpannableString(description)
        val reportSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#888888")
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                openReport(this@GroupChatSettingActivity)
            }
        }
        // The span covers the whole string, so any tap on the text opens the report screen.
        // LinkMovementMethod below is needed for the span to receive clicks at all.
        spanString.setSpan(
            reportSpan,
            0, description.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.descriptionText.text = spanString
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        // Only the owner sees the disband label. The same role test in confirmLeaveOrDisband and
        // onDisbandOrLeaveClick picks the matching dialog text and request.
        if (session.role == SessionRole.Owner.value) {
            binding.nameText.text = ContextCompat.getString(this, R.string.disband_group)
        } else {
            binding.nameText.text = ContextCompat.getString(this, R.string.leave_group)
        }
    }

    private fun updateViews() {
        val group = group ?: return
        val session = getSession() ?: return
        binding.groupMemberLayout.bindGroup(group, session)
        bindGroupInfo()
        // The scroll view is made visible only here, so the screen stays hidden until the first
        // group arrives.
        binding.scrollView.visibility = View.VISIBLE

        // The upgrade action appears only when the server sent an upgradeDesc and the current user
        // is the owner.
        if (group.upgradeDesc != null && session.role == SessionRole.Owner.value) {
            binding.actionText.text = group.upgradeDesc
            binding.actionText.visibility = View.VISIBLE
        } else {
            binding.actionText.visibility = View.GONE
        }
    }

    override fun getShareId(): String? {
        // Before the group loads, both the share id and the share text are null.
        val group = group ?: return null
        return group.id.toString()
    }

    override fun getShareType(): Int {
        return 3
    }

    override fun getShareText(): String? {
        val group = group ?: return null
        val msg = ShareGroupMsg(group.id)
        return Gson().toJson(msg)
    }

    override fun getShareCount(): Int? {
        return MessageType.ShareGroup.value
    }

    override fun getUploadDirectory(): String {
        // If startUpload has not run, the group avatar is assumed.
        return intent.getStringExtra("uploadBusinessName") ?: "group_avatar"
    }

    override fun getMaxSelectCount(): Int? {
        val uploadBusinessName = intent.getStringExtra("uploadBusinessName") ?: "group_avatar"
        // The limit depends only on whether the business name is the default "group_avatar": 200
        // for it, 512 for any other name.
        return if (uploadBusinessName == "group_avatar") 200 else 512
    }

    override fun onMediaUrlSelected(url: String) {
        val uploadBusinessName = intent.getStringExtra("uploadBusinessName") ?: "group_avatar"
        // A "group_avatar" upload updates the group info section, and any other business name
        // updates the session settings section.
        if (uploadBusinessName == "group_avatar") {
            binding.groupInfoLayout.setAvatar(url)
        } else {
            binding.sessionSettingLayout.setAvatar(url)
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.memberHeader.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so overrides such as getToolbar can read
        // it if the base class calls them during its own onCreate.
        binding = GroupInfoBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        // Both observers are tied to this activity. Each handler ignores events for other sessions
        // or groups.
        XEventBus.observe(this, IMEvent.SessionUpdate.value) { p: Session ->
            onSessionUpdated(this, p)
        }

        XEventBus.observe<Any>(this, EventType.GroupUpdate.value) {
            onGroupUpdated(this, it as GroupVo)
        }


        setShape(binding.groupMemberLayout, AppSession.theme.backgroundColor(1), floatArrayOf(10F, 10F, 10F, 10F), false)
        setShape(binding.groupInfoLayout, AppSession.theme.backgroundColor(1), floatArrayOf(10F, 10F, 10F, 10F), false)
        setShape(binding.sessionSettingLayout, AppSession.theme.backgroundColor(1), floatArrayOf(10F, 10F, 10F, 10F), false)
        setShape(binding.actionText, AppSession.theme.backgroundColor(1), floatArrayOf(10F, 10F, 10F, 10F), false)

        binding.actionText.setOnClickListener { onUpgradeClick(this, it) }

        setShape(binding.nameText, AppSession.theme.backgroundColor(1), floatArrayOf(10F, 10F, 10F, 10F), false)

        // Tapping the label only opens a confirmation dialog. The actual request is sent from
        // onDisbandOrLeaveClick.
        binding.nameText.setOnClickListener { confirmLeaveOrDisband(this) }

        // The fetch starts last, after the observers and click listeners are in place.
        fetchGroup()
    }

    /** The section backgrounds: a rounded shape of the given colour. */
    private fun setShape(view: View, color: Int, radii: FloatArray, inPx: Boolean) {
        view.setShape(color, radii, inPx)
    }

    companion object {
        @JvmStatic fun onGroupUpdated(
            activity: GroupChatSettingActivity,
            group: GroupVo
        ) {
            // Events that arrive before the first load, or that belong to another group, are
            // ignored.
            if (activity.group == null || activity.group!!.id != group.id) {
                return
            }

            activity.group = group
            activity.updateViews()
        }

        private fun onSessionUpdated(
            activity: GroupChatSettingActivity,
            session: Session
        ) {
            val mSession = activity.getSession()
            if (mSession == null || session.id != mSession.id) {
                return
            }

            // Because getSession reads from the intent, the new session is written back there so
            // that later role checks see it. Only bindGroupInfo is rerun, which refreshes the
            // role-dependent label but not the member section.
            activity.intent.putExtra("session", session)
            activity.bindGroupInfo()
        }

        fun onDisbandOrLeaveClick(activity: GroupChatSettingActivity, view: View) {
            // The dialog callback passes the clicked view. Only the button with id third_text_2
            // goes ahead, and any other view just returns without a request.
            if (view.id != R.id.third_text_2) {
                return
            }
            val group: GroupVo? = activity.group
            if (group == null) {
                return
            }
            val session = activity.getSession() ?: return
            activity.showLoadingDialog()
            // One LeaveGroupSubscriber handles the result of both requests. The loading dialog
            // shown above stays open until other code dismisses it.
            val subscriber = LeaveGroupSubscriber(activity, session, group)
            if (session.role == SessionRole.Owner.value) {
                val req = DisbandGroupReq(group.id)
                AppSession.groupApi.disbandGroup(req).compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                activity.addSubscriber(subscriber)
            } else {
                val req2 = LeaveGroupReq(group.id)
                AppSession.groupApi.leaveGroup(req2).compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                activity.addSubscriber(subscriber)
            }
        }

        private fun onUpgradeClick(activity: GroupChatSettingActivity, view: View) {
            // Only taps on the action_text view start the upgrade. The request is skipped while no
            // group is loaded.
            if (view.id != R.id.action_text) {
                return
            }
            val group: GroupVo? = activity.group
            if (group == null) {
                return
            }
            activity.showLoadingDialog()
            val subscriber = GroupChatSettingSubscriber(activity)
            AppSession.groupApi.upgradeGroup(UpgradeGroupReq(group.id))
                .compose(RxTransform.flowableToMain()).subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }

        fun confirmLeaveOrDisband(activity: GroupChatSettingActivity) {
            val session = activity.getSession() ?: return
            val text = if (session.role == SessionRole.Owner.value) {
                ContextCompat.getString(activity, R.string.confirm_disband)
            } else {
                ContextCompat.getString(activity, R.string.confirm_leave)
            }
            BaseActivity.showSingleButtonDialog(activity, text) { view ->
                onDisbandOrLeaveClick(activity, view)
            }
        }

        fun deleteSession(activity: GroupChatSettingActivity) {
            // When there is no session, only the loading dialog is dismissed and nothing is
            // deleted.
            val session = activity.getSession()
            if (session == null) {
                BaseActivity.dismissLoading(activity)
                return
            }
            val subscriber = GroupDismissSubscriber(activity)
            // Deletes the chat session through the IM core message module, and
            // GroupDismissSubscriber handles the result.
            IMCoreManager.getMessageModule().deleteSession(session, false)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }

        /**
         * Lets code outside this class refetch the group and redraw through the private
         * fetchGroup.
         */
        fun reloadGroup(activity: GroupChatSettingActivity) {
            activity.fetchGroup()
        }

        private fun openReport(activity: GroupChatSettingActivity) {
            // The report screen receives the group entity type and the fetched GroupVo. Before the
            // group loads, nothing opens.
            val group = activity.group ?: return
            val intent = Intent(activity, ReportActivity::class.java)
            intent.putExtra("reportType", EntityType.Group.value)
            intent.putExtra("group", group)
            activity.startActivity(intent)
        }
    }
}
