/*
 * Inflates layout_session_setting into this view and wires five rows to click handlers with
 * numeric codes. bind stores the group, local group and session that every handler reads; each
 * handler returns early while its field is still null. Silence, own avatar and reset all change
 * the bound Session in place and then pass it to saveSession. saveSession shows the loading
 * dialog, runs messageModule.updateSession and attaches one of two subscribers. The join-mode
 * choice goes to the group API instead. setAvatar is the entry point for the url of a picked own
 * avatar.
 */
package com.veldevio.sirius.ui.message.group.layout

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.AppSession
import app.group.ActivityClickListener
import app.settings.handlers.ThemeClickListener
import app.ui.handlers.ClickDispatcher
import app.ui.handlers.ClickRouter
import app.ui.handlers.MenuClickRouter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.group.vo.UpdateGroupReq
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.message.group.GroupChatSettingActivity
import com.veldevio.sirius.ui.message.record.MessageRecordActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionRole
import com.zenravan.im.android.core.SessionStatus
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Group
import com.zenravan.im.android.core.db.entity.Session

/**
 * Session section of the group chat settings: do-not-disturb, the member's own avatar in the
 * group session (and a reset of it and the own name), how others join (managers only), and the
 * chat records.
 */
class SessionSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val silenceText: TextView
    private val noteAvatarImage: ImageView
    private val enterFlagText: TextView
    /**
     * group, localGroup and session stay null until bind.
     */
    private var group: GroupVo? = null
    private var localGroup: Group? = null
    private var session: Session? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_session_setting, this)
        silenceText = findViewById(R.id.session_setting_silence)
        noteAvatarImage = findViewById(R.id.session_setting_note_avatar)
        enterFlagText = findViewById(R.id.session_setting_enter_flag)
        silenceText.setOnClickListener(MenuClickRouter(this, 5))
        findViewById<View>(R.id.session_setting_note_avatar_row).setOnClickListener(ClickRouter(this, 6))
        findViewById<View>(R.id.session_setting_clear).setOnClickListener(ClickDispatcher(this, 6))
        enterFlagText.setOnClickListener(ActivityClickListener(this, 6))
        findViewById<View>(R.id.session_setting_records).setOnClickListener(ThemeClickListener(this, 4))
    }

    fun bind(group: GroupVo, localGroup: Group, session: Session) {
        this.group = group
        this.localGroup = localGroup
        this.session = session
        // This tests a single bit. Suppose Silence were 4: status 6 gives 6 and 4 = 4, which is
        // nonzero, so the session is silent. Status 2 gives 0, so it is not.
        val silent = (session.status and SessionStatus.Silence.value) != 0
        // The label names the action a tap will take, so a silenced session shows the cancel text.
        silenceText.text = context.getString(if (silent) R.string.cancel_silence else R.string.silence)
        IMImageLoader.displayImageUrl(noteAvatarImage, session.noteAvatar)
        enterFlagText.text = context.getString(R.string.group_enter_flag, context.getString(enterFlagName(group.enterFlag)))
        // Shown for any role value at or above Admin's value. Lower roles never see the join-mode
        // row.
        enterFlagText.visibility = if (session.role >= SessionRole.Admin.value) View.VISIBLE else View.GONE
    }

    /**
     * Only 0 maps to free joining. Every other value, including ones beyond 1, shows the review
     * text.
     */
    private fun enterFlagName(flag: Int): Int = if (flag == 0) R.string.group_enter_free else R.string.group_enter_review

    /** An uploaded image becomes the member's own avatar in this group session. */
    fun setAvatar(url: String) {
        // Before bind this is a no-op, and the url is dropped.
        val session = session ?: return
        // The bound Session object is changed before the save runs, not after it succeeds.
        session.noteAvatar = url
        saveSession(this, session, false)
    }

    companion object {
        /** Stores the session locally; the subscriber posts SessionUpdate when done. */
        private fun saveSession(layout: SessionSettingLayout, session: Session, sync: Boolean) {
            // In a host that is not a BaseActivity, the save still runs, but without the loading
            // dialog and without registering the subscriber.
            val activity = layout.context as? BaseActivity
            activity?.showLoadingDialog()
            // ignoreElements drops any emitted value and keeps only completion or error.
            // toFlowable<Void> then turns that back into a Flowable the subscriber types accept.
            val request = IMCoreManager.messageModule.updateSession(session)
                .ignoreElements().toFlowable<Void>()
                .compose(RxTransform.flowableToMain())
            // Only the silence toggle passes true. The avatar and reset paths pass false.
            if (sync) {
                val subscriber = SessionSettingSyncSubscriber(layout, session)
                request.subscribe(subscriber)
                // The subscriber is registered with the activity after the subscription has
                // started.
                activity?.addSubscriber(subscriber)
            } else {
                val subscriber = SessionSettingUpdateSubscriber(layout, session)
                request.subscribe(subscriber)
                activity?.addSubscriber(subscriber)
            }
        }

        /** Do-not-disturb row: flips the Silence bit of the session. */
        @JvmStatic
        fun onSettingClick(layout: SessionSettingLayout) {
            val session = layout.session ?: return
            // xor flips only the Silence bit and leaves the others alone. With Silence as 4,
            // status 6 becomes 2, and a second tap turns 2 back into 6.
            session.status = session.status xor SessionStatus.Silence.value
            saveSession(layout, session, true)
        }

        /** Own-avatar row: the settings screen uploads the image and hands back the url. */
        @JvmStatic
        fun onLayoutClick(layout: SessionSettingLayout) {
            (layout.context as? GroupChatSettingActivity)?.startUpload("session_avatar")
        }

        /** Resets the own name and avatar in this group. */
        @JvmStatic
        fun onClearClick(layout: SessionSettingLayout) {
            val session = layout.session ?: return
            // Both the name and the avatar are cleared in one save, not two.
            session.noteName = null
            session.noteAvatar = null
            saveSession(layout, session, false)
        }

        /** Joining row: managers choose between free joining and joining by approval. */
        @JvmStatic
        fun onOptionClick(layout: SessionSettingLayout) {
            val group = layout.group ?: return
            val context = layout.context
            val names = arrayOf(context.getString(R.string.group_enter_free), context.getString(R.string.group_enter_review))
            // The index of the picked item is sent as the enterFlag as it stands: 0 for free and 1
            // for review. This matches enterFlagName, so the order of the names array must not
            // change.
            AlertDialog.Builder(context)
                .setItems(names) { _, which ->
                    val activity = context as? BaseActivity
                    activity?.showLoadingDialog()
                    // Nothing in this method updates group.enterFlag or the row's text.
                    val subscriber = GroupEnterFlagSubscriber(layout, group, which)
                    AppSession.groupApi.updateGroup(group.id, UpdateGroupReq(enterFlag = which))
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    activity?.addSubscriber(subscriber)
                }
                .show()
        }

        /** Chat records row. */
        @JvmStatic
        fun onActionClick(layout: SessionSettingLayout) {
            val session = layout.session ?: return
            val intent = Intent(layout.context, MessageRecordActivity::class.java)
            // putExtra accepts the session here because Session is Parcelable or Serializable.
            intent.putExtra("session", session)
            layout.context.startActivity(intent)
        }
    }
}
