/*
 * Hosts the chat screen of one session and wires the message list, input bar and bottom panel to
 * the core. When the view is created, it reads the session argument, caches member info, pages
 * local messages backward from server time and observes bus events for new, updated and deleted
 * messages and session changes. onDestroyView removes those observers and clears the request bag.
 * The fragment is itself the IMMsgSender and IMMsgPreviewer that rows and panels call back into,
 * and msgVHOperator turns row gestures into those calls. The unread and @ tip views are empty
 * hooks for hosts; the lists behind them are kept here.
 */
package com.zenravan.im.android.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.dialog.ListBottomSheet
import com.zenravan.im.android.core.DeleteMsgByTimeRangeEvent
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.IMFileFormat
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.R
import com.veldevio.sirius.R as AppR
import com.zenravan.im.android.ui.databinding.FragmentMessageBinding
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout
import com.zenravan.im.android.ui.fragment.layout.IMMessageLayout
import com.zenravan.im.android.ui.fragment.popup.IMMessageOperatorPopup
import com.zenravan.im.android.ui.fragment.popup.IMSessionChoosePopup
import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.manager.IMImageMsgData
import com.zenravan.im.android.ui.manager.IMMsgMediaItem
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.manager.IMVideoMsgData
import com.zenravan.im.android.ui.protocol.IMContentResult
import com.zenravan.im.android.ui.protocol.internal.IMMsgPreviewer
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

/**
 * The chat screen of one session: the message list fed from the core's local messages and
 * events, the input that sends through the core, the emoji / function panel, the long-press
 * operator menu, multi-select with delete and forward, and the unread / @ tips. Arguments:
 * "session" (Session) and optionally "locationMsg" (Message) to scroll to.
 */
open class IMMessageFragment : Fragment(), IMMsgSender, IMMsgPreviewer {

    /**
     * Set in onCreateView. Code reachable from bus callbacks and companion helpers checks
     * isInitialized before using it.
     */
    lateinit var binding: FragmentMessageBinding
    /**
     * Replaced by onSessionChanged whenever the bus posts a newer copy of the same session.
     */
    override var session: Session? = null
    /**
     * Holds member, page and delete requests. Clearing it in onDestroyView stops their callbacks.
     */
    val disposables = CompositeDisposable()

    /** Messages of others that came in while the list was not at the bottom, newest last. */
    val unReadMessages = mutableListOf<Message>()

    /** Messages that mention me and were not seen yet. */
    val atMessages = mutableListOf<Message>()

    /**
     * Keyed by user id. Each pair holds the user and their member row, which is null when the
     * session has none. Filled by loadSessionMembers and read synchronously by rows through
     * syncGetSessionMemberInfo.
     */
    private val memberInfos = HashMap<Long, Pair<User, SessionMember?>>()
    /**
     * Local ids (Message.id) of the rows ticked in select mode, kept in tick order.
     */
    private val selectedMessages = LinkedHashSet<Long>()
    private var selectMode = false
    /**
     * loadingMore blocks overlapping page requests. hasMore turns false once a page comes back
     * shorter than PAGE_COUNT.
     */
    private var loadingMore = false
    private var hasMore = true
    /**
     * Id of the media pick in progress. It is saved in the instance state so a result that lands
     * after the activity is recreated can still be sent.
     */
    private var pickTaskId: String? = null

    /**
     * Bus values arrive untyped, and anything not of the expected type is dropped.
     */
    private val msgNewObserver = Observer<Any?> { value -> (value as? Message)?.let { onMessageNew(it) } }
    private val msgUpdateObserver = Observer<Any?> { value -> (value as? Message)?.let { onMessageChanged(this, it) } }
    private val batchDeleteObserver = Observer<Any?> { value ->
        (value as? List<*>)?.filterIsInstance<Message>()?.let { onMessagesDeleted(it) }
    }
    private val timeRangeDeleteObserver = Observer<Any?> { value ->
        (value as? DeleteMsgByTimeRangeEvent)?.let { handleDeleteMsgByTimeRange(this, it) }
    }
    private val sessionUpdateObserver = Observer<Any?> { value ->
        (value as? Session)?.let { onSessionChanged(this, it) }
    }

    override val editText: EditText
        get() = binding.llInputLayout.editText

    override val isKeyboardShowing: Boolean
        get() = binding.llInputLayout.isKeyboardShowing()

    /**
     * Row callbacks from the message list; each one turns a tap or long press into a call on this
     * fragment or the UI manager.
     */
    private val msgVHOperator = object : IMMsgVHOperator {
        override fun msgSender(): IMMsgSender = this@IMMessageFragment

        override fun onMsgSenderClick(msg: Message, position: Int, originView: View) {
            val s = session ?: return
            // Nothing happens for senders missing from memberInfos, for example before members
            // finish loading.
            val info = syncGetSessionMemberInfo(msg.fromUId) ?: return
            IMUIManager.pageRouter?.openUserPage(requireContext(), info.first, s)
        }

        override fun onMsgSenderLongClick(msg: Message, position: Int, originView: View) {
            val info = syncGetSessionMemberInfo(msg.fromUId) ?: return
            // Long-pressing my own avatar does not insert an @ of myself.
            if (info.first.id == IMCoreManager.uId) return
            binding.llInputLayout.onSessionMemberAt(info.first, info.second)
        }

        override fun onMsgBodyClick(msg: Message, position: Int, originView: View) {
            val provider = IMUIManager.getMsgIVProviderByMsgType(msg.type)
            val handled = provider.onMsgBodyClick(requireContext(), msg, session, originView, this@IMMessageFragment)
            // The provider gets the first chance. Only taps it does not handle, on types that
            // support preview, open the media previewer.
            if (!handled && provider.supportMediaPreview()) {
                previewMessage(msg, position, originView)
            }
        }

        override fun onMsgBodyLongClick(msg: Message, position: Int, originView: View) {
            val s = session ?: return
            val operators = IMUIManager.getMessageOperators(msg, s, this@IMMessageFragment)
            if (operators.isEmpty()) return
            IMMessageOperatorPopup.show(requireContext(), originView, msg, operators, this@IMMessageFragment)
        }

        override fun onMsgReferContentClick(msg: Message, originView: View) {
            binding.rcvMessage.scrollToMsg(msg, true)
        }

        override fun onMsgResendClick(msg: Message) {
            resendMessage(msg)
        }

        override fun onMsgReadStatusClick(msg: Message) {
            val s = session ?: return
            IMUIManager.pageRouter?.openMsgReadStatusPage(requireContext(), s, msg)
        }

        override fun onSelected(msg: Message, selected: Boolean) {
            // Selection is keyed by local id, the same key that isItemSelected and
            // onSelectOperated read.
            if (selected) selectedMessages.add(msg.id) else selectedMessages.remove(msg.id)
        }

        override fun isSelectMode(): Boolean = selectMode

        override fun isItemSelected(msg: Message): Boolean = selectedMessages.contains(msg.id)

        override fun readMessage(msg: Message) {
            // A seen row leaves both tip lists, and each tip view refreshes only if its own list
            // changed.
            if (unReadMessages.remove(msg)) {
                updateUnreadMsgTips()
            }
            if (atMessages.remove(msg)) {
                updateAtTipsView()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a session argument the screen stays empty: no listeners, observers or loads are
        // set up.
        val s = argumentSession() ?: return
        session = s
        IMUIManager.uiResourceProvider?.layoutBgColor()?.let { binding.clContainer.setBackgroundColor(it) }

        binding.rcvMessage.init(viewLifecycleOwner, s, msgVHOperator, object : IMMessageLayout.Listener {
            override fun loadMoreMessages(oldest: Message?) {
                // Each older page ends at the cTime of the oldest shown message. With an empty
                // list, paging starts again from server time.
                loadMessages(oldest?.cTime ?: IMCoreManager.severTime)
            }

            override fun onBottomDistanceChange(distance: Float) {
                onMsgBottomDistanceChange(distance)
            }
        })
        binding.llInputLayout.init(s, this, object : IMInputLayout.Listener {
            override fun onPanelChange(panel: Int) {
                binding.llBottomLayout.showPanel(panel)
                // Opening any panel (panel not 0) scrolls the newest message into view above it.
                if (panel != 0) binding.rcvMessage.scrollToLatestMsg(false)
            }

            override fun onContentChanged() {
                inputContentDidChanged()
            }

            override fun onSelectOperate(operate: Int) {
                onSelectOperated(operate)
            }
        })
        binding.llBottomLayout.init(this, s, this)

        // Each observer is removed in onDestroyView using the same instance registered here.
        XEventBus.observe(IMEvent.MsgNew.value, msgNewObserver)
        XEventBus.observe(IMEvent.MsgUpdate.value, msgUpdateObserver)
        XEventBus.observe(IMEvent.BatchMsgDelete.value, batchDeleteObserver)
        XEventBus.observe(IMEvent.BatchMsgDeleteByTimeRange.value, timeRangeDeleteObserver)
        XEventBus.observe(IMEvent.SessionUpdate.value, sessionUpdateObserver)

        initMsgTipsView()
        showFetchingMemberLoading()
        loadSessionMembers()
        // Reset here because clearing disposables in onDestroyView can leave loadingMore set.
        // Without the reset, a recreated view could not load its first page.
        loadingMore = false
        hasMore = true
        loadMessages(IMCoreManager.severTime)
        // A pick started before the activity was recreated may have its result held by the
        // provider; if so, it is sent right away.
        pickTaskId = savedInstanceState?.getString(KEY_PICK_TASK)
        pickTaskId?.let { taskId ->
            IMUIManager.mediaProvider?.fetchResultOnActivityRecreate(taskId)?.let { sendMediaFiles(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only while a pick is pending, since the result callback and onCancel both clear
        // it.
        pickTaskId?.let { outState.putString(KEY_PICK_TASK, it) }
    }

    @Suppress("DEPRECATION")
    private fun argumentSession(): Session? {
        val args = arguments ?: return null
        // API 33 added the typed getParcelable; older versions use the deprecated untyped call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("session", Session::class.java)
        } else {
            args.getParcelable("session")
        }
    }

    @Suppress("DEPRECATION")
    private fun argumentLocationMsg(): Message? {
        val args = arguments ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("locationMsg", Message::class.java)
        } else {
            args.getParcelable("locationMsg")
        }
    }

    /**
     * Members are cached here so rows can show names without waiting.
     */
    private fun loadSessionMembers() {
        val s = session ?: return
        val subscriber = object : BaseSubscriber<List<Pair<User, SessionMember?>>>() {
            override fun onNext(t: List<Pair<User, SessionMember?>>) {
                // A later result overwrites the earlier entry for the same user id.
                t.forEach { memberInfos[it.first.id] = it }
                dismissLoading()
                // Redraws the list so rows already shown pick up names from the cache.
                if (this@IMMessageFragment::binding.isInitialized) binding.rcvMessage.refreshMessages()
            }

            override fun onError(t: Throwable?) {
                super.onError(t)
                dismissLoading()
            }
        }
        // Single chats have no member rows: the two users are looked up directly.
        val members: Flowable<List<SessionMember>> = if (s.type == SessionType.Single.value) {
            Flowable.just(listOf())
        } else {
            IMCoreManager.messageModule.querySessionMembers(s.id, false)
        }
        members.flatMap { list ->
            val ids = list.map { it.userId }.toMutableSet()
            ids.add(IMCoreManager.uId)
            if (s.type == SessionType.Single.value) ids.add(s.entityId)
            IMCoreManager.getUserModule().queryUsers(ids).map { users ->
                val byUser = list.associateBy { it.userId }
                // Users with no member row, such as both users in a single chat, pair with null.
                // Ids for which the user module returned no user are left out.
                users.values.map { user -> Pair(user, byUser[user.id]) }
            }
        }
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }

    /**
     * A page of local messages sent before cTime.
     */
    open fun loadMessages(cTime: Long) {
        val s = session ?: return
        // One request at a time, and none once the last page came back short.
        if (loadingMore || !hasMore) return
        loadingMore = true
        val subscriber = object : BaseSubscriber<List<Message>>() {
            override fun onNext(t: List<Message>) {
                loadingMore = false
                // A full page means more may exist: 20 rows keep paging, while 7 rows end it.
                hasMore = t.size >= PAGE_COUNT
                onMessagesLoaded(this@IMMessageFragment, t)
            }

            override fun onError(t: Throwable?) {
                super.onError(t)
                loadingMore = false
            }
        }
        // Messages shown at the same cTime are left out so the page does not repeat them.
        val shown = currentMessages().filter { it.cTime == cTime }.map { it.msgId }
        Flowable.fromCallable {
            // The window runs from time 0 to cTime and returns at most PAGE_COUNT rows, excluding
            // the server ids in shown.
            IMCoreManager.getImDataBase().messageDao().findByTimeRange(s.id, 0L, cTime, PAGE_COUNT, shown)
        }
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }

    private fun onMessageNew(msg: Message) {
        val s = session ?: return
        // Events for other sessions, or arriving before the view exists, are ignored.
        if (msg.sessionId != s.id || !this::binding.isInitialized) return
        // Read before inserting, since the insert itself can change whether the list sits at the
        // bottom.
        val atBottom = binding.rcvMessage.isAtBottom()
        binding.rcvMessage.insertMessage(msg)
        // My own messages always scroll to the end and never count as unread or @.
        if (msg.fromUId == IMCoreManager.uId) {
            binding.rcvMessage.scrollToLatestMsg(false)
            return
        }
        // A message that arrives while the list is at the bottom is seen directly and gets no
        // unread tip.
        if (!atBottom) {
            unReadMessages.add(msg)
            updateUnreadMsgTips()
            updateNewMsgTipsView(false)
        }
        // An @ is tracked whether or not the list is at the bottom.
        if (msg.isAtMe()) {
            atMessages.add(msg)
            updateAtTipsView()
        }
    }

    private fun Message.isAtMe(): Boolean {
        val at = atUsers ?: return false
        // atUsers holds '#'-separated ids, and only an exact match counts. For "12#34", my id 34
        // matches but 3 does not.
        return at.split("#").any { it == IMCoreManager.uId.toString() }
    }

    private fun onMessagesDeleted(messages: List<Message>) {
        if (!this::binding.isInitialized) return
        val s = session ?: return
        // Deletes posted for other sessions are ignored.
        val mine = messages.filter { it.sessionId == s.id }
        binding.rcvMessage.deleteMessages(mine)
        // Tips are matched by local id rather than object identity.
        unReadMessages.removeAll { m -> mine.any { it.id == m.id } }
        atMessages.removeAll { m -> mine.any { it.id == m.id } }
    }

    private fun onSelectOperated(operate: Int) {
        // Selection is resolved against the loaded rows in list order, so ids no longer shown drop
        // out.
        val selected = currentMessages().filter { selectedMessages.contains(it.id) }
        when (operate) {
            IMInputLayout.OPERATE_DELETE -> if (selected.isNotEmpty()) deleteMessages(selected)
            // One by one (forwardType 0) or as one chat record (1), as the user picks.
            IMInputLayout.OPERATE_FORWARD -> if (selected.isNotEmpty()) {
                val ways = listOf(getString(AppR.string.forward_one_by_one), getString(AppR.string.forward_as_record))
                ListBottomSheet.Launcher.show(requireContext(), ways, null) { forwardMessages(selected, ways.indexOf(it)) }
            }
        }
        // Leaving select mode clears selectedMessages. The forward sheet, possibly still open,
        // works from the selected list captured above.
        setSelectMode(false)
    }

    // ---- IMMsgSender ----

    override fun context(): Context = requireContext()

    override fun getOriginSession(): Session? = session

    override fun currentMessages(): List<Message> {
        // Empty before the view exists.
        if (!this::binding.isInitialized) return listOf()
        return binding.rcvMessage.getMessages()
    }

    override fun disposeBag(): CompositeDisposable = disposables

    override fun msgPreviewer(): IMMsgPreviewer = this

    /**
     * Sends through the core, which stores the message, posts it and sends it to the server, with
     * the host's ext data.
     */
    override fun sendMessage(type: Int, body: Any?, data: Any?, atUser: String?, referMsgId: Long?) {
        val s = session ?: return
        // Every send goes through extDataForSendMessage(null), so a subclass can attach ext data
        // to all messages sent from this screen.
        IMCoreManager.messageModule.sendMessage(s.id, type, body, data, atUser, referMsgId, null, null, extDataForSendMessage(null))
    }

    /**
     * The host may add ext data (JSON) to every message sent from here.
     */
    open fun extDataForSendMessage(str: String?): String? = str

    /**
     * The failed message is replaced by a new copy that is sent again.
     */
    override fun resendMessage(msg: Message) {
        val s = session ?: return
        IMCoreManager.messageModule.deleteMessages(s.id, listOf(msg), false)
            .compose(RxTransform.flowableToIo())
            .subscribe(object : BaseSubscriber<Void>() {
                override fun onNext(t: Void?) {}
            })
        // The copy keeps the type, content, data, @ users and replied message of the failed one.
        // It is sent without waiting for the delete above.
        sendMessage(msg.type, msg.content, msg.data, msg.atUsers, msg.rMsgId)
    }

    override fun deleteMessages(messages: List<Message>) {
        val s = session ?: return
        val subscriber = object : BaseSubscriber<Void>() {
            override fun onNext(t: Void?) {}

            override fun onError(t: Throwable?) {
                super.onError(t)
                t?.let { showError(it) }
            }
        }
        IMCoreManager.messageModule.deleteMessages(s.id, messages, true)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        disposables.add(subscriber)
        // Rows are removed from the list at once, without waiting for the core. An error only
        // shows a message and does not put them back.
        binding.rcvMessage.deleteMessages(messages)
    }

    /**
     * The user picks the sessions to forward to; forwardType 0 sends each message, 1 sends them
     * as one chat record.
     */
    override fun forwardMessages(messages: List<Message>, forwardType: Int) {
        val s = session ?: return
        val activity = activity ?: return
        // Needs an attached activity; when detached, nothing happens.
        IMSessionChoosePopup.show(activity, s, messages, forwardType)
    }

    override fun replyMessage(msg: Message) {
        binding.llInputLayout.setReplyMessage(msg)
    }

    override fun setSelectMode(selected: Boolean, message: Message?) {
        selectMode = selected
        // Entering or leaving select mode always starts from an empty selection, with the
        // long-pressed message pre-ticked if one is given.
        selectedMessages.clear()
        if (selected && message != null) selectedMessages.add(message.id)
        binding.llInputLayout.setSelectMode(selected)
        // Redraws so every row picks up the new mode.
        binding.rcvMessage.refreshMessages()
    }

    override fun addInputContent(text: String) {
        binding.llInputLayout.addInputContent(text)
    }

    override fun openKeyboard(): Boolean = binding.llInputLayout.openKeyboard()

    override fun closeKeyboard(): Boolean = binding.llInputLayout.closeKeyboard()

    override fun choosePhoto() {
        val activity = activity ?: return
        val provider = IMUIManager.mediaProvider ?: return
        // A fresh task id per pick lets the provider return the result after recreation and lets
        // onDestroyView cancel the callback.
        val taskId = UUID.randomUUID().toString()
        pickTaskId = taskId
        provider.pick(
            taskId, activity, allowedFormats(), IMUIManager.maxImageSize, MAX_VIDEO_SECONDS, true, mediaResult
        )
    }

    override fun openCamera() {
        val activity = activity ?: return
        val provider = IMUIManager.mediaProvider ?: return
        val taskId = UUID.randomUUID().toString()
        pickTaskId = taskId
        provider.openCamera(
            taskId, activity, allowedFormats(), IMUIManager.maxImageSize, MAX_VIDEO_SECONDS, true, mediaResult
        )
    }

    private fun allowedFormats(): List<IMFileFormat> = listOf(IMFileFormat.Image, IMFileFormat.Video)

    private val mediaResult = object : IMContentResult {
        override fun onResult(result: List<IMFile>) {
            // The id is cleared before sending, so a recreated view does not fetch and send the
            // same result again.
            pickTaskId = null
            sendMediaFiles(result)
        }

        override fun onCancel() {
            pickTaskId = null
        }
    }

    /**
     * Picked files go as image or video messages by their mime type; the core uploads them.
     */
    private fun sendMediaFiles(files: List<IMFile>) {
        for (file in files) {
            // Only a mime type starting with "video" makes a video message. Anything else,
            // including a missing type, is sent as an image.
            if (file.mimeType?.startsWith("video") == true) {
                val data = IMVideoMsgData().apply {
                    path = file.path
                    width = file.width
                    height = file.height
                    // The duration is divided by 1000 and truncated: 15500 becomes 15.
                    duration = file.duration?.let { (it / 1000).toInt() }
                }
                sendMessage(MsgType.Video.value, null, data, null, null)
            } else {
                val data = IMImageMsgData().apply {
                    path = file.path
                    // The picked file doubles as its own thumbnail.
                    thumbnailPath = file.path
                    width = file.width
                    height = file.height
                }
                sendMessage(MsgType.Image.value, null, data, null, null)
            }
        }
    }

    override fun showSenderLoading(text: String?) {
        showLoading(text)
    }

    override fun dismissSenderLoading() {
        dismissLoading()
    }

    override fun showSenderToast(text: String) {
        showToast(text)
    }

    override fun showSenderError(err: Throwable) {
        showError(err)
    }

    override fun syncGetSessionMemberInfo(userId: Long): Pair<User, SessionMember?>? {
        // Null until loadSessionMembers has delivered, and for users not in the loaded list.
        return memberInfos[userId]
    }

    // ---- IMMsgPreviewer ----

    /**
     * The media of the loaded messages, oldest first, opened at msg.
     */
    override fun previewMessage(msg: Message, position: Int, originView: View) {
        val activity: Activity = activity ?: return
        val previewer = IMUIManager.mediaPreviewer ?: return
        val items = ArrayList<IMMsgMediaItem>()
        // currentMessages is reversed so the preview runs oldest first.
        for (m in currentMessages().reversed()) {
            val provider = IMUIManager.getMsgIVProviderByMsgType(m.type)
            // Only types whose provider supports preview and yields an item are included.
            if (!provider.supportMediaPreview()) continue
            provider.msgToMediaItem(m)?.let { items.add(it) }
        }
        // Nothing opens when no loaded message has previewable media.
        if (items.isEmpty()) return
        previewer.previewMessage(activity, items, originView, true, msg.id)
    }

    // ---- host hooks ----

    open fun showLoading(msg: String?) {
    }

    open fun dismissLoading() {
    }

    open fun showToast(text: String) {
        // context is null once the fragment is detached, and then no toast shows.
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }

    open fun showError(err: Throwable) {
        // Falls back to the exception's string when it has no message.
        showToast(err.message ?: err.toString())
    }

    /**
     * Shown while the member list of the session loads.
     */
    open fun showFetchingMemberLoading() {
        showLoading(getString(R.string.loading_member_info))
    }

    open fun initMsgTipsView() {
        // onOpen = true marks this first call, made before any message is loaded.
        updateUnreadMsgTips(true)
        updateAtTipsView()
    }

    open fun inputContentDidChanged() {
    }

    open fun onMsgBottomDistanceChange(f: Float) {
        // A distance below 1 counts as reaching the bottom: the unread list empties and the
        // new-message tip hides.
        if (f < 1f) {
            unReadMessages.clear()
            updateUnreadMsgTips()
            updateNewMsgTipsView(true)
        }
    }

    open fun updateUnreadMsgTips(onOpen: Boolean = false) {
    }

    open fun updateNewMsgTipsView(hide: Boolean) {
    }

    open fun updateAtTipsView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        XEventBus.unObserve(IMEvent.MsgNew.value, msgNewObserver)
        XEventBus.unObserve(IMEvent.MsgUpdate.value, msgUpdateObserver)
        XEventBus.unObserve(IMEvent.BatchMsgDelete.value, batchDeleteObserver)
        XEventBus.unObserve(IMEvent.BatchMsgDeleteByTimeRange.value, timeRangeDeleteObserver)
        XEventBus.unObserve(IMEvent.SessionUpdate.value, sessionUpdateObserver)
        // A pick still pending has its callback cancelled through the provider.
        pickTaskId?.let { IMUIManager.mediaProvider?.cancelCallBackByTaskId(it) }
        // Cancels pending member loads, page loads and deletes.
        disposables.clear()
    }

    companion object {
        /**
         * Page size for loadMessages, and also the row count a page must reach for hasMore to stay
         * true.
         */
        const val PAGE_COUNT = 20
        const val MAX_VIDEO_SECONDS = 60
        private const val KEY_PICK_TASK = "pickTaskId"

        /**
         * The first page also scrolls to the message the screen was opened at.
         */
        @JvmStatic
        fun onMessagesLoaded(fragment: IMMessageFragment, messages: List<Message>) {
            if (!fragment::binding.isInitialized) return
            // Captured before inserting, so only the page loaded into an empty list scrolls.
            val first = fragment.currentMessages().isEmpty()
            fragment.binding.rcvMessage.insertMessages(messages)
            if (first) {
                // With a locationMsg argument, the list opens at that message; otherwise it opens
                // at the newest.
                val location = fragment.argumentLocationMsg()
                if (location != null) {
                    fragment.binding.rcvMessage.scrollToMsg(location, false)
                } else {
                    fragment.binding.rcvMessage.scrollToLatestMsg(false)
                }
            }
        }

        @JvmStatic
        fun onMessageChanged(fragment: IMMessageFragment, message: Message) {
            val s = fragment.session ?: return
            if (message.sessionId != s.id || !fragment::binding.isInitialized) return
            fragment.binding.rcvMessage.updateMessage(message)
        }

        @JvmStatic
        fun onSessionChanged(fragment: IMMessageFragment, session: Session) {
            val s = fragment.session ?: return
            if (session.id != s.id) return
            // The stored session is replaced before the view check, so later sends and row
            // callbacks use the new copy.
            fragment.session = session
            if (!fragment::binding.isInitialized) return
            fragment.binding.rcvMessage.setSession(session)
            fragment.binding.llInputLayout.setSession(session)
        }

        /** A message position was picked: the list scrolls to the message there. */
        @JvmStatic
        fun onIndexChanged(fragment: IMMessageFragment, index: Int): Any {
            // An out-of-range index does nothing.
            val message = fragment.currentMessages().getOrNull(index)
            if (message != null && fragment::binding.isInitialized) fragment.binding.rcvMessage.scrollToMsg(message, true)
            return Unit
        }

        @JvmStatic
        fun isSameMessage(a: Message, b: Message): Boolean = a.id == b.id

        /** The same message by the server's id within the same session (isSameMessage compares the local id). */
        @JvmStatic
        fun isMatchingMessage(a: Message, b: Message): Boolean = a.sessionId == b.sessionId && a.msgId == b.msgId

        /** A change posted as a Pair (FragmentObserver): each Message it carries, alone or in a list, is updated in place. */
        @JvmStatic
        fun onMessagesChanged(fragment: IMMessageFragment, change: Pair<*, *>) {
            // Each side of the pair is flattened: a list gives its elements and anything else
            // gives itself. Values that are not a Message drop out.
            listOf(change.first, change.second).flatMap { it as? List<*> ?: listOf(it) }
                .filterIsInstance<Message>().forEach { onMessageChanged(fragment, it) }
        }

        @JvmStatic
        fun isInDeleteRange(event: DeleteMsgByTimeRangeEvent, msg: Message): Boolean {
            // Both ends are inclusive: with timeFrom 100 and timeTo 200, messages at 100 and at
            // 200 are both removed.
            return msg.sessionId == event.sessionId && msg.cTime >= event.timeFrom && msg.cTime <= event.timeTo
        }

        @JvmStatic
        fun handleDeleteMsgByTimeRange(fragment: IMMessageFragment, event: DeleteMsgByTimeRangeEvent) {
            // Only rows currently loaded are matched; they then leave the list and both tip lists.
            val deleted = fragment.currentMessages().filter { isInDeleteRange(event, it) }
            fragment.onMessagesDeleted(deleted)
        }

        /**
         * SessionUserFunction: a user looked up for a session with no member row (a single
         * chat, or user id [id] of [session]) pairs with no SessionMember.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onSessionUserLoaded(session: Session, id: Long, user: User?): Pair<User?, SessionMember?> = Pair(user, null)
    }
}
