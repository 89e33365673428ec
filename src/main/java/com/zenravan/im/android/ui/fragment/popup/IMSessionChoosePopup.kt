/*
 * Shows a full-screen dialog that hosts a session list and forwards the given messages to
 * whichever session is tapped. show sets messages and forwardType before the dialog is displayed.
 * onViewCreated places a ChooseSessionFragment, whose tap calls back onSessionChosen on its parent
 * popup. onSessionChosen either builds one record body through buildRecordBody and hands it to
 * SessionChooseRecordFunction, or resends each message; it then shows a toast and dismisses.
 */
package com.zenravan.im.android.ui.fragment.popup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.PopupChooseSessionBinding
import com.zenravan.im.android.ui.fragment.IMSessionFragment
import com.zenravan.im.android.ui.manager.IMRecordMsgBody
import com.zenravan.im.android.ui.manager.IMUIManager

/**
 * Picks the session to forward messages to: the session list, where a tap forwards and closes.
 * forwardType 0 sends each message again, 1 sends them together as one chat record.
 */
class IMSessionChoosePopup : DialogFragment() {

    private lateinit var binding: PopupChooseSessionBinding
    var fromSession: Session? = null
    var messages: List<Message> = listOf()
    /**
     * Any value other than 1 takes the resend-each path.
     */
    var forwardType: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PopupChooseSessionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        IMUIManager.uiResourceProvider?.layoutBgColor()?.let { binding.lyRoot.setBackgroundColor(it) }
        binding.tbSessionChoose.title = getString(R.string.choose_one_session)
        binding.tbSessionChoose.setNavigationIcon(R.drawable.icon_back)
        binding.tbSessionChoose.setNavigationOnClickListener { dismiss() }
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the child itself and replacing it again would drop that state. commitNow makes the child
        // exist before the method returns.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(binding.flSession.id, ChooseSessionFragment())
                .commitNow()
        }
    }

    /**
     * The session list inside the popup: a tap chooses the session.
     */
    class ChooseSessionFragment : IMSessionFragment() {
        override fun onSessionClick(session: Session) {
            (parentFragment as? IMSessionChoosePopup)?.onSessionChosen(session)
        }
    }

    fun onSessionChosen(session: Session) {
        if (forwardType == 1) {
            SessionChooseRecordFunction(listOf(session), this).invoke(buildRecordBody())
        } else {
            // Messages are sent oldest first by cTime; sortedBy is stable, so messages with equal
            // cTime keep their list order.
            for (msg in messages.sortedBy { it.cTime }) {
                IMCoreManager.messageModule.sendMessage(session.id, msg.type, msg.content, msg.data, null, null, null, null)
            }
        }
        // The toast and dismiss run on both paths, whatever the sends do. context is checked
        // because the fragment may no longer be attached.
        context?.let { Toast.makeText(it, getString(R.string.forward_success), Toast.LENGTH_SHORT).show() }
        dismiss()
    }

    /**
     * The chat record: the messages oldest first, titled after the chat they come from and
     * summed up by their descriptions.
     */
    private fun buildRecordBody(): IMRecordMsgBody {
        val sorted = messages.sortedBy { it.cTime }
        return IMRecordMsgBody().apply {
            title = getString(R.string.chat_record)
            this.messages = sorted
            // Only the first RECORD_LINES (4) descriptions go into the summary, one per line. Six
            // messages give four lines, while all six stay in messages.
            content = sorted.take(RECORD_LINES).joinToString("\n") {
                IMUIManager.getMsgIVProviderByMsgType(it.type).msgDesc(it)
            }
        }
    }

    companion object {
        private const val RECORD_LINES = 4

        @JvmStatic
        fun show(activity: FragmentActivity, session: Session, messages: List<Message>, forwardType: Int) {
            val popup = IMSessionChoosePopup()
            popup.fromSession = session
            popup.messages = messages
            popup.forwardType = forwardType
            popup.show(activity.supportFragmentManager, IMSessionChoosePopup::class.java.name)
        }

        @JvmStatic
        fun forwardRecordToSession(session: Session, popup: IMSessionChoosePopup, body: IMRecordMsgBody): Boolean {
            // The record body travels as the Gson JSON of body in a Record-type message, and the
            // call always returns true.
            IMCoreManager.messageModule.sendMessage(
                session.id, MsgType.Record.value, Gson().toJson(body), null, null, null, null, null
            )
            return true
        }

        /** The record goes to each of the sessions. */
        @JvmStatic
        fun forwardRecordToSessions(sessions: List<Session>, popup: IMSessionChoosePopup, body: IMRecordMsgBody): Boolean {
            // Each session gets its own send, in list order; an empty list sends nothing and still
            // returns true.
            sessions.forEach { forwardRecordToSession(it, popup, body) }
            return true
        }
    }
}
