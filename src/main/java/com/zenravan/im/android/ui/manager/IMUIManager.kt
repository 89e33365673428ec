/*
 * Keeps the UI's providers in maps keyed by each provider's own key, so registering again under a
 * key overwrites the earlier provider. Lookups return the providers whose support check accepts a
 * given session or message. Emoji panels and functions come back sorted by position, operators and
 * input buttons in registration order, and message and session providers are found by type. init
 * also registers the SDK's message processors with the core message module, and helpers resolve a
 * member's display name and push reads made on the client to the server.
 */
package com.zenravan.im.android.ui.manager

import android.app.Application
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.protocol.IMBaseEmojiFragmentProvider
import com.zenravan.im.android.ui.protocol.IMBaseFunctionIVProvider
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.IMBaseSessionIVProvider
import com.zenravan.im.android.ui.protocol.IMInputButtonProvider
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.IMPageRouter
import com.zenravan.im.android.ui.protocol.IMPreviewer
import com.zenravan.im.android.ui.protocol.IMProvider
import com.zenravan.im.android.ui.protocol.IMUIResourceProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import com.zenravan.im.android.ui.provider.emoji.IMUnicodeEmojiEmojiProvider
import com.zenravan.im.android.ui.provider.function.IMAlbumFunctionIVProvider
import com.zenravan.im.android.ui.provider.function.IMCameraFunctionIVProvider
import com.zenravan.im.android.ui.provider.msg.IMAudioMsgIVProvider
import com.zenravan.im.android.ui.provider.msg.IMBelriRenIVProvider
import com.zenravan.im.android.ui.provider.msg.IMImageMsgIVProvider
import com.zenravan.im.android.ui.provider.msg.IMRecordMsgIVProvider
import com.zenravan.im.android.ui.provider.msg.IMTextMsgIVProvider
import com.zenravan.im.android.ui.provider.msg.IMTimeLineMsgIVProvider
import com.zenravan.im.android.ui.provider.msg.IMUnSupportMsgIVProvider
import com.zenravan.im.android.ui.provider.msg.IMVideoMsgIVProvider
import com.zenravan.im.android.ui.provider.msg.proccessor.IMAudioMsgProcessor
import com.zenravan.im.android.ui.provider.msg.proccessor.IMRevokeMsgProcessor
import com.zenravan.im.android.ui.provider.msg.proccessor.IMImageMsgProcessor
import com.zenravan.im.android.ui.provider.msg.proccessor.IMTextMsgProcessor
import com.zenravan.im.android.ui.provider.msg.proccessor.IMVideoMsgProcessor
import com.zenravan.im.android.ui.provider.operator.IMMsgCopyOperator
import com.zenravan.im.android.ui.provider.operator.IMMsgForwardOperator
import com.zenravan.im.android.ui.provider.operator.IMMsgMultiSelectOperator
import com.zenravan.im.android.ui.provider.operator.IMMsgRevokeOperator
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import com.zenravan.im.android.core.MsgOperateStatus
import com.zenravan.im.android.core.base.LLog
import java.util.TreeMap

/**
 * The IM UI's registries: view providers for messages and sessions, long-press operators, emoji
 * panels, function and input-button providers, and the host's router, resources, media provider
 * and previewer. init registers the SDK's own providers; the host registers more after it, and a
 * provider registered later for the same type replaces the earlier one.
 */
object IMUIManager {

    /**
     * Keyed by messageType(). A lookup miss falls back to unSupportMsgIVProvider instead of
     * returning null.
     */
    private val msgIVProviders = HashMap<Int, IMBaseMessageIVProvider>()
    /**
     * Keyed by sessionType(). Unlike message providers, a miss gives null, and init registers none
     * here.
     */
    private val sessionIVProviders = HashMap<Int, IMBaseSessionIVProvider>()
    /**
     * Keyed by operator id. LinkedHashMap keeps the long-press menu in registration order, and
     * re-registering an id keeps its first slot while replacing the operator.
     */
    private val msgOperators = LinkedHashMap<String, IMMessageOperator>()
    /**
     * Keyed and sorted by position(). Two panels with the same position cannot coexist: the later
     * one replaces the earlier.
     */
    private val emojiPanelProviders = TreeMap<Int, IMBaseEmojiFragmentProvider>()
    /**
     * Sorted by position() like the emoji panels, so the function panel lists entries by ascending
     * position.
     */
    private val functionProviders = TreeMap<Int, IMBaseFunctionIVProvider>()
    /**
     * Keyed by id, in registration order.
     */
    private val inputButtonProviders = LinkedHashMap<String, IMInputButtonProvider>()
    /**
     * One shared instance answers every unregistered message type.
     */
    private val unSupportMsgIVProvider = IMUnSupportMsgIVProvider()

    /**
     * Backing fields shared by the properties and by the explicit get/set functions below, so both
     * ways of access read and write the same value.
     */
    private var pageRouterValue: IMPageRouter? = null
    private var uiResourceProviderValue: IMUIResourceProvider? = null
    private var mediaProviderValue: IMProvider? = null
    private var mediaPreviewerValue: IMPreviewer? = null

    /** Largest image, in KB, that is sent without compression. */
    var maxImageSize: Int = 1024
        /**
         * Writable from outside only through setMaxImageSize.
         */
        private set

    var uiResourceProvider: IMUIResourceProvider?
        @JvmName("uiResourceProviderValue") get() = uiResourceProviderValue
        @JvmName("uiResourceProviderValue") set(value) { uiResourceProviderValue = value }

    var pageRouter: IMPageRouter?
        @JvmName("pageRouterValue") get() = pageRouterValue
        @JvmName("pageRouterValue") set(value) { pageRouterValue = value }

    var mediaProvider: IMProvider?
        @JvmName("mediaProviderValue") get() = mediaProviderValue
        @JvmName("mediaProviderValue") set(value) { mediaProviderValue = value }

    var mediaPreviewer: IMPreviewer?
        @JvmName("mediaPreviewerValue") get() = mediaPreviewerValue
        @JvmName("mediaPreviewerValue") set(value) { mediaPreviewerValue = value }

    @JvmStatic
    fun init(app: Application) {
        // Message processors are registered with the core message module, not kept in this object.
        IMCoreManager.messageModule.registerMsgProcessor(IMTextMsgProcessor())
        IMCoreManager.messageModule.registerMsgProcessor(IMImageMsgProcessor())
        IMCoreManager.messageModule.registerMsgProcessor(IMVideoMsgProcessor())
        IMCoreManager.messageModule.registerMsgProcessor(IMAudioMsgProcessor())
        IMCoreManager.messageModule.registerMsgProcessor(IMRevokeMsgProcessor())

        // These are registered before any host provider, so a host provider with the same
        // messageType() replaces the SDK's.
        registerMsgIVProvider(IMTextMsgIVProvider())
        registerMsgIVProvider(IMImageMsgIVProvider())
        registerMsgIVProvider(IMVideoMsgIVProvider())
        registerMsgIVProvider(IMAudioMsgIVProvider())
        registerMsgIVProvider(IMRecordMsgIVProvider())
        registerMsgIVProvider(IMBelriRenIVProvider())
        registerMsgIVProvider(IMTimeLineMsgIVProvider())

        // The order of these calls is the order of the long-press menu entries.
        registerMsgOperator(IMMsgCopyOperator())
        registerMsgOperator(IMMsgForwardOperator())
        registerMsgOperator(IMMsgRevokeOperator())
        registerMsgOperator(IMMsgMultiSelectOperator())

        // Its place among the tabs follows its position(), not the order of registration.
        registerEmojiPanelProvider(IMUnicodeEmojiEmojiProvider(0))

        // Their order in the function panel follows position(), not the order of these calls.
        registerFunctionProvider(IMAlbumFunctionIVProvider())
        registerFunctionProvider(IMCameraFunctionIVProvider())
    }

    fun getUiResourceProvider(): IMUIResourceProvider? = uiResourceProviderValue

    fun setUiResourceProvider(provider: IMUIResourceProvider?) {
        uiResourceProviderValue = provider
    }

    fun getPageRouter(): IMPageRouter? = pageRouterValue

    fun setPageRouter(router: IMPageRouter?) {
        pageRouterValue = router
    }

    fun getMediaProvider(): IMProvider? = mediaProviderValue

    fun setMediaProvider(provider: IMProvider?) {
        mediaProviderValue = provider
    }

    fun getMediaPreviewer(): IMPreviewer? = mediaPreviewerValue

    fun setMediaPreviewer(previewer: IMPreviewer?) {
        mediaPreviewerValue = previewer
    }

    /**
     * There is no range check, so any Int, including zero or a negative value, is stored as is.
     */
    fun setMaxImageSize(sizeKb: Int) {
        maxImageSize = sizeKb
    }

    fun registerMsgIVProvider(provider: IMBaseMessageIVProvider) {
        // Overwrites any provider already registered for the same messageType().
        msgIVProviders[provider.messageType()] = provider
    }

    /**
     * A message type nobody registered is shown by the unsupported-message provider.
     */
    fun getMsgIVProviderByMsgType(msgType: Int): IMBaseMessageIVProvider {
        return msgIVProviders[msgType] ?: unSupportMsgIVProvider
    }

    /**
     * View types are messageType * 3 + position, see IMBaseMessageIVProvider.viewType.
     */
    fun getMsgIVProviderByViewType(viewType: Int): IMBaseMessageIVProvider {
        // Example: view type 7 gives 7 / 3 = 2, so the provider of message type 2 is returned. The
        // remainder 1 is the position (Mid) and is not used here.
        return getMsgIVProviderByMsgType(viewType / 3)
    }

    fun registerSessionIVProvider(provider: IMBaseSessionIVProvider) {
        sessionIVProviders[provider.sessionType()] = provider
    }

    fun getSessionIVProviderBySessionType(sessionType: Int): IMBaseSessionIVProvider? {
        // Null when no provider is registered for the type, so callers must handle that case.
        return sessionIVProviders[sessionType]
    }

    fun registerMsgOperator(operator: IMMessageOperator) {
        // A later operator with an existing id replaces the earlier one in place.
        msgOperators[operator.id()] = operator
    }

    fun getMessageOperators(message: Message, session: Session, sender: IMMsgSender): List<IMMessageOperator> {
        // Checked each time a menu is built. An operator whose supportMessage returns false is
        // left out.
        return msgOperators.values.filter { it.supportMessage(message, session, sender) }
    }

    fun registerEmojiPanelProvider(provider: IMBaseEmojiFragmentProvider) {
        emojiPanelProviders[provider.position()] = provider
    }

    fun removeEmojiPanelProvider(position: Int) {
        // Removes whatever panel holds that position. A position with no panel is a no-op.
        emojiPanelProviders.remove(position)
    }

    fun allEmojiPanelProviders(): List<IMBaseEmojiFragmentProvider> {
        // A copy of all panels in ascending position, without any session filter.
        return emojiPanelProviders.values.toList()
    }

    fun getEmojiPanelProvider(session: Session): List<IMBaseEmojiFragmentProvider> {
        // Only the panels whose support accepts the session, still in ascending position.
        return emojiPanelProviders.values.filter { it.support(session) }
    }

    fun registerFunctionProvider(provider: IMBaseFunctionIVProvider) {
        functionProviders[provider.position()] = provider
    }

    fun getFunctionProvider(session: Session): List<IMBaseFunctionIVProvider> {
        // Only the entries whose supportSession accepts the session, in ascending position.
        return functionProviders.values.filter { it.supportSession(session) }
    }

    fun registerInputButtonProvider(provider: IMInputButtonProvider) {
        inputButtonProviders[provider.id()] = provider
    }

    fun getInputButtonProviders(session: Session): List<IMInputButtonProvider> {
        // Only the buttons whose support accepts the session, in registration order.
        return inputButtonProviders.values.filter { it.support(session) }
    }

    /**
     * The member's note name in the session wins over the user's nickname.
     */
    fun nicknameForSessionMember(user: User, member: SessionMember?): String {
        val noteName = member?.noteName
        // An empty note name counts as absent. For example, noteName "" falls through to
        // user.nickname.
        if (!noteName.isNullOrEmpty()) {
            return noteName
        }
        return user.nickname
    }

    /**
     * Marks every message of the session read, here and on the server.
     */
    fun setAllMessageReadBySessionId(sessionId: Long): Flowable<Void> {
        // The returned Flowable emits nothing. It completes once the session is loaded and
        // readSessionMessage has been called.
        return IMCoreManager.messageModule.getSession(sessionId).flatMap { session ->
            IMCoreManager.messageModule.readSessionMessage(session)
            Flowable.empty<Void>()
        }
    }

    /**
     * Reports to the server the reads the client made while it could not reach it, per session.
     */
    fun syncMsgClientReadToServer() {
        // Runs on the io scheduler. Errors are only logged, and the caller gets no result.
        Flowable.fromCallable {
            val dao = IMCoreManager.getImDataBase().messageDao()
            val messages = dao.findAllServerUnreadMessages(
                MsgOperateStatus.ClientRead.value, MsgOperateStatus.ServerRead.value
            )
            // One server call per session. For example, messages in sessions 5, 5 and 8 give two
            // readMessages calls: one with the two ids of session 5 and one with the id of session
            // 8.
            for ((sessionId, list) in messages.groupBy { it.sessionId }) {
                val ids = list.map { it.msgId }
                // blockingSubscribe waits for the server call to end before the local status of
                // these ids is updated.
                IMCoreManager.getImApi().readMessages(IMCoreManager.getUId(), sessionId, ids.toSet()).blockingSubscribe()
                dao.updateOperationStatus(sessionId, ids, MsgOperateStatus.ServerRead.value)
            }
            // fromCallable must not return null, so a value is returned here; subscribe ignores
            // it.
            true
        }.subscribeOn(Schedulers.io()).subscribe({}, { LLog.e("IMUIManager", "sync read: $it") })
    }

    /**
     * On logout: the emoji panels the user added go; the host registers its defaults again.
     */
    fun showDown() {
        // Only emoji panels are cleared, including the SDK's own panel from init. Message,
        // session, operator, function and input-button registrations stay.
        emojiPanelProviders.clear()
    }
}
