/*
 * Shows and edits the settings of a one-to-one chat. onCreate builds the views, wires the row
 * listeners and two event-bus observers, then either loads the peer user by the session's entityId
 * or goes straight to openChatSettings. openChatSettings binds the peer header and queries the
 * contact record by user id. The loaded record lives in the contact field, and refreshViews
 * derives each row's text and visibility from it and from the session extra. The session and peer
 * are always read back from the intent, so replacing the "session" extra is how a newer session
 * reaches the rows; contact edits are saved through saveContact, which posts RelationUpdate.
 */
package com.veldevio.sirius.ui.message.contact

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ContactRelation
import app.EntityType
import app.EventType
import app.AppSession
import app.dispatch2.DispatchingCallback
import app.message.share.ObserverDispatcher
import app.settings.handlers.ActionClickListener2
import app.settings.handlers.NavigationActionClickListener
import app.settings.handlers.SettingActionClickListener
import app.ui.binding.ToolbarBinding
import app.ui.handlers.ActivityClickDispatcher
import app.ui.handlers.ClickDispatcher
import app.ui.handlers.ClickRouter
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.contact.vo.ContactExtData
import com.veldevio.sirius.repository.api.contact.vo.SetNotNameReq
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.contact.BaseRelationActivity
import com.veldevio.sirius.ui.message.record.MessageRecordActivity
import com.veldevio.sirius.ui.setting.ReportActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.SessionStatus
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.core.event.XEventBus

/**
 * Settings of a one-to-one chat: the peer's profile row, remark (note name), do-not-disturb, chat
 * background, chat records, blacklist and a report link. Started with the "session" extra and,
 * when known, the peer "user"; a missing user is loaded by the session's entityId first.
 */
class ContactChatSettingActivity : BaseRelationActivity() {
    /**
     * Root of activity_contact_chat_setting. Every row view is looked up in it rather than through
     * the activity, because it is not yet the content view when the views are found.
     */
    private lateinit var root: View
    private lateinit var toolbarBinding: ToolbarBinding
    private lateinit var avatarImage: ImageView
    private lateinit var nicknameText: TextView
    private lateinit var remarkItem: TextView
    private lateinit var silenceItem: TextView
    private lateinit var backgroundItem: TextView
    private lateinit var recordItem: TextView
    private lateinit var blackItem: TextView
    private lateinit var reportText: TextView
    /**
     * The peer's contact record, set only through bindContact and null until then. While it is
     * null, refreshViews hides the remark, background and blacklist rows, and every handler that
     * needs it returns early.
     */
    private var contact: Contact? = null

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it is created, as the Activity Result API requires; onBackgroundSelected
     * launches it.
     */
    @Suppress("UNCHECKED_CAST")
    private val backgroundPicker: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DispatchingCallback(this, 0) as ActivityResultCallback<ActivityResult>,
    )

    /**
     * Uses the typed getParcelableExtra on Android 13 (API 33) and later and the untyped one
     * before that; returns null when the extra is absent. The SessionUpdate observer rewrites this
     * extra, so each call sees the latest session.
     */
    fun getSession(): Session? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("session", Session::class.java)
        } else {
            intent.getParcelableExtra("session")
        }

    /**
     * Same API split for the "user" extra. It is null when the screen was started without a user;
     * onCreate then queries the user first, because openChatSettings returns early without one.
     */
    fun peerUser(): User? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("user", User::class.java)
        } else {
            intent.getParcelableExtra("user")
        }

    override fun getTitleText(): String = ContextCompat.getString(this, R.string.chat_setting)

    override fun getToolbar(): Toolbar = toolbarBinding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Views are found before super.onCreate so getToolbar works if the base reads it there.
        root = layoutInflater.inflate(R.layout.activity_contact_chat_setting, null, false)
        toolbarBinding = ToolbarBinding.bind(root.findViewById(R.id.toolbar_layout))
        avatarImage = root.findViewById(R.id.contact_avatar)
        nicknameText = root.findViewById(R.id.contact_nickname)
        remarkItem = root.findViewById(R.id.contact_remark_item)
        silenceItem = root.findViewById(R.id.contact_silence_item)
        backgroundItem = root.findViewById(R.id.contact_background_item)
        recordItem = root.findViewById(R.id.contact_record_item)
        blackItem = root.findViewById(R.id.contact_black_item)
        reportText = root.findViewById(R.id.contact_report_text)
        super.onCreate(savedInstanceState)
        // The prepared root becomes the content view only after super.onCreate has run.
        setContentView(root)

        root.findViewById<View>(R.id.contact_profile_row).setOnClickListener(NavigationActionClickListener(this, 4))
        remarkItem.setOnClickListener(ActionClickListener2(this, 3))
        silenceItem.setOnClickListener(ClickDispatcher(this, 4))
        backgroundItem.setOnClickListener(SettingActionClickListener(this, 4))
        recordItem.setOnClickListener(ClickRouter(this, 4))
        blackItem.setOnClickListener(ActivityClickDispatcher(this, 6))

        val report = ContextCompat.getString(this, R.string.report_contact)
        val span = SpannableString(report)
        // One span covers the whole string, from 0 to its length, so tapping anywhere on the
        // report text hits it.
        span.setSpan(ContactSettingLinkSpan(this), 0, report.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        reportText.text = span
        // A TextView only passes taps on to its spans when LinkMovementMethod is set; without it
        // the report link would not react.
        reportText.movementMethod = LinkMovementMethod.getInstance()

        // RelationUpdate events, including the ones saveContact posts, reach ObserverDispatcher,
        // which is built with this activity.
        XEventBus.observe(this, EventType.RelationUpdate.value, ObserverDispatcher(this, 4))
        XEventBus.observe(this, IMEvent.SessionUpdate.value) { s: Session ->
            val current = getSession()
            // Only an update for the session shown here counts. Its newer copy replaces the extra,
            // so later reads, such as the silence label in refreshViews, see its status. For
            // example, toggling do-not-disturb posts SessionUpdate with the changed session; it
            // arrives here and the row is relabeled.
            if (current != null && current.id == s.id) {
                intent.putExtra("session", s)
                refreshViews(this)
            }
        }

        // Without a session extra nothing is loaded, and the rows keep the text from the layout.
        val session = getSession() ?: return
        if (peerUser() == null) {
            // The peer is loaded first; openChatSettings continues once it is in the intent.
            val subscriber = UserLoadSubscriber(this)
            // The peer is looked up by the session's entityId. flowableToMain delivers the result
            // on the main thread, where the views can be touched.
            IMCoreManager.userModule.queryUser(session.entityId)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            addSubscriber(subscriber)
        } else {
            openChatSettings(this)
        }
    }

    /** Opens the report screen for the peer, from the report link. */
    fun onLinkClicked() {
        // Returns without doing anything while the peer is unknown, for example while the user
        // query is still running.
        val user = peerUser() ?: return
        val intent = Intent(this, ReportActivity::class.java)
        intent.putExtra("reportType", EntityType.User.value)
        // The report screen gets the entity type User and the peer converted to BasisUserVo.
        intent.putExtra("user", BasisUserVo.fromUser(user))
        startActivity(intent)
    }

    /**
     * Used by updateRemark and handleResult, which change a field on the held contact before
     * calling this. The field is already changed in memory when the save starts.
     */
    private fun saveContact(contact: Contact) {
        // Stored locally, then announced, so every screen showing this contact rebinds.
        val subscriber = object : BaseSubscriber<Void>() {
            // The stream is of Void, so only completion or an error matters.
            override fun onNext(t: Void?) {}
            override fun onComplete() {
                super.onComplete()
                // RelationUpdate is posted only after the update completes, carrying the same
                // contact object.
                XEventBus.post(EventType.RelationUpdate.value, contact)
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.let { showErrorMessage(it) }
            }
        }
        IMCoreManager.contactModule.updateContact(contact)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /**
     * The handlers are static functions that take the activity as their first argument, which lets
     * them reach its private views and fields.
     */
    companion object {
        /** Binds the peer's header and loads the contact record. */
        @JvmStatic
        fun openChatSettings(activity: ContactChatSettingActivity) {
            val user = activity.peerUser() ?: return
            // The header is filled from the intent's user at once, before the contact query
            // returns.
            activity.nicknameText.text = user.nickname
            IMImageLoader.displayImageUrl(activity.avatarImage, user.avatar)
            // The contact is usually still null here, so this shows the session's silence state,
            // an empty remark and hides the contact rows.
            refreshViews(activity)
            activity.showLoadingDialog()
            val subscriber = ContactLoadSubscriber(activity)
            // The contact is queried by the peer's user id, not by the session.
            IMCoreManager.contactModule.queryContactByUserId(user.id)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }

        @JvmStatic
        fun bindContact(activity: ContactChatSettingActivity, contact: Contact) {
            // Only stores the contact; callers run refreshViews themselves.
            activity.contact = contact
        }

        /**
         * Recomputes every row from the contact field and the current session extra. A null
         * contact and a null session are handled: they give an empty remark, the silence and
         * add_to_blacklist labels, and hidden contact rows.
         */
        @JvmStatic
        fun refreshViews(activity: ContactChatSettingActivity) {
            val contact = activity.contact
            // A null contact or a null noteName gives an empty remark for the contact_remark
            // format.
            val remark = contact?.noteName.orEmpty()
            activity.remarkItem.text = activity.getString(R.string.contact_remark, remark)
            val session = activity.getSession()
            // Silence is one bit of status; the AND keeps only that bit. For example, if Silence
            // were the bit 4, a status of 6 gives 6 and 4 = 4, non-zero, so the row offers
            // cancel_silence, while a status of 2 gives 0.
            val silent = session != null && (session.status and SessionStatus.Silence.value) != 0
            activity.silenceItem.text = ContextCompat.getString(
                activity, if (silent) R.string.cancel_silence else R.string.silence,
            )
            // Blacklisting is tested the same way, on the Black bit of relation.
            val black = contact != null && (contact.relation and ContactRelation.Black.value) != 0
            activity.blackItem.text = ContextCompat.getString(
                activity, if (black) R.string.remove_from_blacklist else R.string.add_to_blacklist,
            )
            // The actions on the contact need its record; they stay hidden until it is loaded.
            val visibility = if (contact == null) View.GONE else View.VISIBLE
            activity.remarkItem.visibility = visibility
            activity.backgroundItem.visibility = visibility
            activity.blackItem.visibility = visibility
        }

        /** RelationUpdate observer: rebinds when the updated contact is this screen's. */
        @JvmStatic
        fun updateContact(activity: ContactChatSettingActivity, contact: Contact) {
            // Ignores events that arrive before the contact is loaded, and events about a
            // different contact id, because RelationUpdate can carry any contact.
            val current = activity.contact ?: return
            if (current.id != contact.id) return
            bindContact(activity, contact)
            refreshViews(activity)
        }

        /** Called once the server took the new note name. */
        @JvmStatic
        fun updateRemark(activity: ContactChatSettingActivity, remark: String) {
            val contact = activity.contact ?: return
            // The held contact is changed in place and shown at once; saveContact then stores it
            // locally.
            contact.noteName = remark
            refreshViews(activity)
            activity.saveContact(contact)
        }

        /** Profile row: the peer's user page. */
        @JvmStatic
        fun onProfileClick(activity: ContactChatSettingActivity) {
            val user = activity.peerUser() ?: return
            UserInfoPreviewActivity.Starter.start(activity, BasisUserVo.fromUser(user), true)
        }

        /** Remark row: asks for a note name and sends it to the server. */
        @JvmStatic
        fun onSettingItemClick(activity: ContactChatSettingActivity) {
            // Needs the loaded contact. The dialog is prefilled with its current note name, or
            // with empty text if it has none.
            val contact = activity.contact ?: return
            val input = EditText(activity)
            input.hint = ContextCompat.getString(activity, R.string.contact_remark_hint)
            input.setText(contact.noteName.orEmpty())
            AlertDialog.Builder(activity)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    val remark = input.text.toString().trim()
                    activity.showLoadingDialog()
                    val subscriber = ContactRemarkSubscriber(activity, remark)
                    // The request carries the contact's id, and ContactRemarkSubscriber is given
                    // the trimmed remark.
                    AppSession.contactApi.setNoteName(SetNotNameReq(contact.id, remark))
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    activity.addSubscriber(subscriber)
                }
                .show()
        }

        /** Do-not-disturb row: flips the session's Silence bit. */
        @JvmStatic
        fun onChatSettingClick(activity: ContactChatSettingActivity) {
            val session = activity.getSession() ?: return
            // The bit is flipped before the request. xor sets Silence when it is clear and clears
            // it when it is set, leaving the other bits alone. For example, if Silence were 4, a
            // status of 2 becomes 6 and a status of 6 becomes 2.
            session.status = session.status xor SessionStatus.Silence.value
            val subscriber = object : BaseSubscriber<Boolean>() {
                override fun onNext(t: Boolean?) {
                    // Success is announced as SessionUpdate. onCreate's observer then stores this
                    // session as the extra and refreshes the silence row.
                    XEventBus.post(IMEvent.SessionUpdate.value, session)
                }
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // A second xor with the same bit restores the previous status, so after a
                    // failure the session in memory is as it was.
                    session.status = session.status xor SessionStatus.Silence.value
                    e?.let { activity.showErrorMessage(it) }
                }
            }
            IMCoreManager.messageModule.updateSession(session)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }

        /** Background row: picks an image for the chat background. */
        @JvmStatic
        fun onBackgroundSelected(activity: ContactChatSettingActivity) {
            // ACTION_OPEN_DOCUMENT returns a document uri whose read permission can be persisted,
            // which handleResult depends on.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
            activity.backgroundPicker.launch(intent)
        }

        /** The picked background is kept in the contact's ext data (bg_url), which the chat reads. */
        @JvmStatic
        fun handleResult(activity: ContactChatSettingActivity, result: ActivityResult?) {
            // A cancelled pick carries no data and ends here with nothing changed; without a
            // loaded contact the pick is dropped too.
            val uri = result?.data?.data ?: return
            val contact = activity.contact ?: return
            // The persistable read grant keeps access to the image after restarts, so the chat can
            // load the background later.
            activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // extData is replaced as a whole by the JSON of a ContactExtData holding only the uri
            // string.
            contact.extData = Gson().toJson(ContactExtData(uri.toString()))
            activity.saveContact(contact)
        }

        /** Chat records row. */
        @JvmStatic
        fun onViewClick(activity: ContactChatSettingActivity) {
            val session = activity.getSession() ?: return
            val intent = Intent(activity, MessageRecordActivity::class.java)
            // The record screen gets the same session extra this screen was started with.
            intent.putExtra("session", session)
            activity.startActivity(intent)
        }

        /** Blacklist row: blocks the peer, or lifts the block. */
        @JvmStatic
        fun onChatActionClick(activity: ContactChatSettingActivity) {
            val contact = activity.contact ?: return
            // Reads the current blacklist state from the Black bit of relation and asks
            // setBlackRelation for the opposite state.
            val black = (contact.relation and ContactRelation.Black.value) != 0
            activity.setBlackRelation(contact, !black)
        }

        /** Same as the do-not-disturb row; kept for the second listener that names it. */
        @JvmStatic
        fun onSettingClick(activity: ContactChatSettingActivity) {
            onChatSettingClick(activity)
        }
    }
}
