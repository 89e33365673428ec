/*
 * Wires the chat's input controls in init and keeps them in step with the session, the text and
 * the open panel. Each text change refreshes the send and more buttons, tells the listener, and
 * opens the member picker after a typed "@"; picked members are remembered by nickname and turned
 * into uid tags when sendInputContent sends. Panel and select-mode changes go out through
 * Listener, and voice recording runs through the media provider's callback, ending in an audio
 * message. Button clicks go through the companion's static handlers.
 */
package com.zenravan.im.android.ui.fragment.layout

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.SessionMuted
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.LayoutMessageInputBinding
import com.zenravan.im.android.ui.fragment.popup.IMAtSessionMemberPopup
import com.zenravan.im.android.ui.manager.IMAudioMsgData
import com.zenravan.im.android.ui.manager.IMChatFunction
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.AudioCallback
import com.zenravan.im.android.ui.protocol.AudioStatus
import com.zenravan.im.android.ui.protocol.IMInputButtonProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import com.zenravan.im.android.ui.protocol.internal.IMSessionMemberAtDelegate
import java.io.File

/**
 * The input bar of a chat: the text box with send, emoji, more and voice buttons, the host's extra
 * buttons, the reply bar and, in select mode, the delete / forward bar. A typed text is sent
 * through the sender; "@" in a group opens the member picker.
 */
class IMInputLayout : ConstraintLayout, IMSessionMemberAtDelegate {

    interface Listener {
        /** The bottom panel to show: 0 none, 1 emoji, 2 functions. */
        fun onPanelChange(panel: Int)

        /**
         * Called after every edit of the text box, the clearing after a send included.
         */
        fun onContentChanged()

        /**
         * Receives OPERATE_CANCEL, OPERATE_DELETE or OPERATE_FORWARD from the select-mode bar.
         */
        fun onSelectOperate(operate: Int)
    }

    val binding: LayoutMessageInputBinding
    private lateinit var sender: IMMsgSender
    private lateinit var session: Session
    private var listener: Listener? = null
    private var replyMessage: Message? = null
    /**
     * Nickname to uid for members picked in this draft, in pick order; two picks with the same
     * nickname keep only the later uid, and the map is cleared after each send.
     */
    private val atUsers = LinkedHashMap<String, Long>()
    /**
     * The bottom panel last passed to setPanel: 0 none, 1 emoji, 2 functions.
     */
    private var panel = 0
    /**
     * True from a successful start of recording until the callback reports its end or an error; a
     * tap while true stops instead of starting.
     */
    private var recording = false
    private var recordPath: String? = null
    private var recordDuration = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutMessageInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val editText: EditText
        get() = binding.etMessage

    /**
     * Session and sender are stored before the buttons are built and before any click, as
     * addInputButtons and the handlers read them; setSession then applies the muted state and
     * updateSendButton the send or more choice for the starting text.
     */
    fun init(session: Session, sender: IMMsgSender, listener: Listener) {
        this.session = session
        this.sender = sender
        this.listener = listener
        val provider = IMUIManager.uiResourceProvider
        provider?.inputTextColor()?.let {
            binding.etMessage.setTextColor(it)
            binding.tvReplyUserNick.setTextColor(it)
        }
        provider?.tipTextColor()?.let {
            binding.etMessage.setHintTextColor(it)
            binding.tvReplyContent.setTextColor(it)
        }
        binding.etMessage.hint = context.getString(R.string.say_something)
        binding.tvSendMsg.text = context.getString(R.string.send)
        binding.tvSendMsg.setOnClickListener { onSendClick(this, it) }
        binding.ivEmo.setOnClickListener { onEmojiButtonClick(this, it) }
        binding.ivAddMore.setOnClickListener { onMoreClick(this, it) }
        binding.ivAudioRecord.setOnClickListener { onVoiceButtonClick(this, it) }
        binding.btRecordVoice.text = context.getString(R.string.press_for_record_voice)
        binding.btRecordVoice.setOnClickListener { toggleRecord() }
        binding.ivReplyClose.setOnClickListener { setReplyMessage(null) }
        binding.ivMsgOprDelete.setOnClickListener { this.listener?.onSelectOperate(OPERATE_DELETE) }
        binding.ivMsgOprForward.setOnClickListener { this.listener?.onSelectOperate(OPERATE_FORWARD) }
        binding.ivMsgOprCancel.setOnClickListener { this.listener?.onSelectOperate(OPERATE_CANCEL) }
        // Focusing the text box resets the panel to 0 through setPanel, which tells the listener.
        binding.etMessage.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) setPanel(0)
        }
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            private var atTyped = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only a single inserted '@' counts: typing "@" sets this, while pasting "@bob"
                // (four characters) or deleting clears it, so no picker opens then.
                atTyped = count == 1 && s != null && s[start] == '@'
            }

            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
                this@IMInputLayout.listener?.onContentChanged()
                if (atTyped) {
                    atTyped = false
                    openAtPopup()
                }
            }
        })
        addInputButtons()
        setSession(session)
        updateSendButton()
    }

    /**
     * Muted sessions replace the input with the muted tip.
     */
    fun setSession(session: Session) {
        this.session = session
        // Single chats never show as muted; other sessions do when the mute value carries the All
        // or the MySelf bit, so a mute with neither bit leaves the input open.
        val muted = session.type != SessionType.Single.value && session.mute != 0 &&
            (session.mute and (SessionMuted.All.value or SessionMuted.MySelf.value)) != 0
        if (muted) {
            binding.viewMuted.visibility = View.VISIBLE
            binding.viewMuted.setTips(context.getString(R.string.you_are_muted))
            // INVISIBLE rather than GONE keeps the input row's space in the layout.
            binding.llMessageInput.visibility = View.INVISIBLE
        } else {
            binding.viewMuted.visibility = View.GONE
            binding.llMessageInput.visibility = View.VISIBLE
        }
        // With no UI resource provider both the voice and the emoji buttons show; otherwise the
        // provider decides per session.
        val canAudio = IMUIManager.uiResourceProvider?.supportFunction(session, IMChatFunction.Audio.value) ?: true
        binding.ivAudioRecord.visibility = if (canAudio) View.VISIBLE else View.GONE
        val canEmoji = IMUIManager.uiResourceProvider?.supportFunction(session, IMChatFunction.Emoji.value) ?: true
        binding.ivEmo.visibility = if (canEmoji) View.VISIBLE else View.GONE
    }

    private fun addInputButtons() {
        val providers = IMUIManager.getInputButtonProviders(session)
        // 32 dp in pixels, e.g. 64 px at density 2.0; each extra button is a square of that size,
        // tagged with its provider's id.
        val size = (context.resources.displayMetrics.density * 32).toInt()
        for (provider in providers) {
            val button = ImageView(context)
            button.setImageDrawable(provider.icon())
            button.tag = provider.id()
            button.setOnClickListener { onInputButtonClick(sender, provider, it) }
            binding.lyInput.addView(button, LinearLayout.LayoutParams(size, size))
        }
    }

    private fun updateSendButton() {
        // Blank means null, empty or only whitespace, so "   " keeps the more button and hides
        // send.
        val hasText = !binding.etMessage.text.isNullOrBlank()
        binding.tvSendMsg.visibility = if (hasText) View.VISIBLE else View.GONE
        binding.ivAddMore.visibility = if (hasText) View.GONE else View.VISIBLE
    }

    fun setPanel(panel: Int) {
        this.panel = panel
        binding.ivEmo.isSelected = panel == 1
        binding.ivAddMore.isSelected = panel == 2
        // Opening panel 1 or 2 hides the keyboard; 0 leaves the keyboard as it is, and the
        // listener hears of every call, even when the panel does not change.
        if (panel != 0) {
            closeKeyboard()
        }
        listener?.onPanelChange(panel)
    }

    fun getReplyMessage(): Message? = replyMessage

    fun setReplyMessage(msg: Message?) {
        replyMessage = msg
        if (msg == null) {
            binding.layoutReply.visibility = View.GONE
            return
        }
        binding.layoutReply.visibility = View.VISIBLE
        // The sender looks up the replied message's author; when nothing is found the nickname
        // line stays empty.
        val info = sender.syncGetSessionMemberInfo(msg.fromUId)
        binding.tvReplyUserNick.text = if (info != null) {
            IMUIManager.nicknameForSessionMember(info.first, info.second)
        } else {
            ""
        }
        // The reply line shows the summary given by the provider of the message's type.
        binding.tvReplyContent.text = IMUIManager.getMsgIVProviderByMsgType(msg.type).msgDesc(msg)
        openKeyboard()
    }

    fun setSelectMode(selectMode: Boolean) {
        binding.llMessageOperator.visibility = if (selectMode) View.VISIBLE else View.GONE
        // The input row goes INVISIBLE under the operator bar and keeps its space; entering select
        // mode also closes the panel and keyboard.
        binding.llMessageInput.visibility = if (selectMode) View.INVISIBLE else View.VISIBLE
        if (selectMode) {
            setPanel(0)
            closeKeyboard()
        }
    }

    fun addInputContent(text: String) {
        val et = binding.etMessage
        // selectionStart is -1 when the box has no cursor, and the text then goes at the start.
        val start = et.selectionStart.coerceAtLeast(0)
        et.text?.insert(start, text)
    }

    fun isKeyboardShowing(): Boolean {
        // Before the view is attached there are no insets, and the keyboard counts as hidden.
        val insets = ViewCompat.getRootWindowInsets(this) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.ime())
    }

    /**
     * Focus goes to the text box first, the view the soft input is asked for; the result is the
     * input method manager's answer.
     */
    fun openKeyboard(): Boolean {
        binding.etMessage.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.showSoftInput(binding.etMessage, InputMethodManager.SHOW_IMPLICIT)
    }

    fun closeKeyboard(): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(binding.etMessage.windowToken, 0)
    }

    /**
     * The text goes as a text message; mentions "@nickname" are sent as "@{uid}" with the uids in
     * atUser, and a reply carries the replied message's id.
     */
    fun sendInputContent() {
        // Blank text sends nothing and keeps the mentions and the reply.
        val raw = binding.etMessage.text?.toString() ?: return
        if (raw.isBlank()) return
        var content = raw
        val atUIds = ArrayList<Long>()
        // Longest nicknames first, so with "Ann" and "Anna" picked, "@Anna" becomes its own
        // "@{uid}" instead of "@Ann" first turning it into "@{uid}a"; nicknames no longer in the
        // text add no uid.
        for ((nickname, uid) in atUsers.entries.sortedByDescending { it.key.length }) {
            val tag = "@$nickname"
            if (content.contains(tag)) {
                content = content.replace(tag, "@{$uid}")
                atUIds.add(uid)
            }
        }
        // The uids joined by "#", e.g. 12 and 34 give "12#34"; with no mention atUser is null.
        val atUser = if (atUIds.isEmpty()) null else atUIds.joinToString("#")
        sender.sendMessage(MsgType.Text.value, content, null, atUser, replyMessage?.msgId)
        // Clearing the text fires the watcher, so send hides and the listener hears of it; the
        // reply bar closes after that.
        binding.etMessage.setText("")
        atUsers.clear()
        setReplyMessage(null)
    }

    private fun openAtPopup() {
        // Only group and super group sessions open a picker, the current user is left out of it,
        // and the context must be a FragmentActivity.
        if (session.type != SessionType.Group.value && session.type != SessionType.SuperGroup.value) return
        val activity = context as? FragmentActivity ?: return
        IMAtSessionMemberPopup.show(activity, session, this, setOf(IMCoreManager.uId))
    }

    /**
     * The "@" just typed is completed with the member's name.
     */
    override fun onSessionMemberAt(user: User, member: SessionMember?) {
        val nickname = IMUIManager.nicknameForSessionMember(user, member)
        // Stored first, so sendInputContent can turn "@nickname" back into this uid.
        atUsers[nickname] = user.id
        val et = binding.etMessage
        val text = et.text ?: return
        val cursor = et.selectionStart.coerceAtLeast(0)
        // When the character just before the cursor is an "@" only the name and a space are added;
        // otherwise the "@" comes too. At cursor 0 the search starts at -1 and finds nothing.
        val at = text.lastIndexOf("@", cursor - 1)
        if (at >= 0 && at == cursor - 1) {
            text.insert(cursor, "$nickname ")
        } else {
            text.insert(cursor, "@$nickname ")
        }
        openKeyboard()
    }

    /**
     * The voice button switches between the text box and the record button.
     */
    private fun switchVoice() {
        // A showing record button means voice mode is on, so this flips it; entering voice mode
        // closes the panel and keyboard, leaving it brings the text box back.
        val voice = binding.btRecordVoice.visibility != View.VISIBLE
        binding.btRecordVoice.visibility = if (voice) View.VISIBLE else View.GONE
        binding.etMessage.visibility = if (voice) View.GONE else View.VISIBLE
        if (voice) {
            setPanel(0)
            closeKeyboard()
        }
    }

    /**
     * The first tap starts recording, the second sends the recording.
     */
    private fun toggleRecord() {
        val provider = IMUIManager.mediaProvider ?: return
        if (recording) {
            // Only stops; the end is handled when the provider's callback reports Stopped or
            // Finished.
            provider.stopRecordAudio()
            return
        }
        val dir = File(context.cacheDir, "im_audio").apply { mkdirs() }
        // Each recording gets a file in the cache's im_audio folder, named after the server time
        // with an .oga ending.
        val path = File(dir, "${IMCoreManager.severTime}.oga").absolutePath
        recordPath = path
        recordDuration = 0
        // recording takes the provider's answer; false means it did not start, shown as the
        // permission toast.
        recording = provider.startRecordAudio(path, MAX_RECORD_SECONDS, object : AudioCallback {
            override fun audioData(path: String, duration: Int, db: Double, state: AudioStatus) {
                recordDuration = duration
                when (state) {
                    AudioStatus.Ing -> binding.btRecordVoice.text = context.getString(R.string.release_to_send_voice)
                    // Both ends, by a tap or by the time limit, go through onRecordEnd, which
                    // sends the file.
                    AudioStatus.Stopped, AudioStatus.Finished -> onRecordEnd(path, duration)
                    AudioStatus.Error -> {
                        recording = false
                        binding.btRecordVoice.text = context.getString(R.string.press_for_record_voice)
                        sender.showSenderToast(context.getString(R.string.record_failed))
                    }
                    else -> {}
                }
            }
        })
        if (!recording) {
            sender.showSenderToast(context.getString(R.string.please_open_record_permission))
        }
    }

    private fun onRecordEnd(path: String, duration: Int) {
        recording = false
        binding.btRecordVoice.text = context.getString(R.string.press_for_record_voice)
        // Under one second nothing is sent, e.g. a duration of 0 after a quick double tap.
        if (duration < 1) {
            sender.showSenderToast(context.getString(R.string.record_duration_too_short))
            return
        }
        // The message data carries the file path and duration and is marked as played.
        val data = IMAudioMsgData().apply {
            this.path = path
            this.duration = duration
            this.played = true
        }
        sender.sendMessage(MsgType.Audio.value, null, data, null, null)
    }

    companion object {
        const val OPERATE_CANCEL = 0
        const val OPERATE_DELETE = 1
        const val OPERATE_FORWARD = 2
        /**
         * The limit handed to the provider and checked again by onTimeChanged.
         */
        const val MAX_RECORD_SECONDS = 60

        /** A tick of the recording timer (seconds so far); at the limit the recording stops. True while recording. */
        @JvmStatic
        fun onTimeChanged(layout: IMInputLayout, seconds: Long?): Boolean {
            // False when not recording or without a time; a tick of 60 while recording stops the
            // recording and still returns true.
            if (!layout.recording || seconds == null) return false
            if (seconds >= MAX_RECORD_SECONDS) IMUIManager.mediaProvider?.stopRecordAudio()
            return true
        }

        @JvmStatic
        fun onSendClick(layout: IMInputLayout, view: View) {
            layout.sendInputContent()
        }

        @JvmStatic
        fun onEmojiButtonClick(layout: IMInputLayout, view: View) {
            layout.setPanel(if (layout.panel == 1) 0 else 1)
            // Closing the emoji panel by a second tap brings the keyboard back.
            if (layout.panel == 0) layout.openKeyboard()
        }

        @JvmStatic
        fun onMoreClick(layout: IMInputLayout, view: View) {
            // A second tap closes the functions panel without opening the keyboard.
            layout.setPanel(if (layout.panel == 2) 0 else 2)
        }

        @JvmStatic
        fun onVoiceButtonClick(layout: IMInputLayout, view: View) {
            layout.switchVoice()
        }

        /** The record-audio permission request's answer: once granted, the tap starts recording. */
        @JvmStatic
        fun onPermissionResult(layout: IMInputLayout, permissions: List<*>?, allGranted: Boolean) {
            if (allGranted) layout.toggleRecord()
        }

        @JvmStatic
        fun onInputButtonClick(sender: IMMsgSender, provider: IMInputButtonProvider, view: View) {
            provider.onClick(sender)
        }
    }
}
