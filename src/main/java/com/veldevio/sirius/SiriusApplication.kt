/*
 * Sets up the app's shared services when the application object is created. It first fills the
 * AppSession singleton with local stores, one API service per interface, and the two theme
 * providers. It then configures the IM core (crypto, modules and message processors) and the IM UI
 * layer (router, item-view providers, operators, panels and media). Last come the live-call
 * manager, the video preload cache and the toast library. Every step runs inside onCreate in a
 * fixed order, because later steps read what earlier ones stored, such as the URL keys before
 * base-URL lookups and the user store before its token. The companion's logoutUser tears down
 * live-call and matching state and then announces the logout on the event bus.
 */
package com.veldevio.sirius

import org.reactivestreams.Publisher
import urls.UrlKeys
import app.ui.handlers.DelegatingHandler
import io.reactivex.Flowable
import app.chat.operator.AddEmojiOperator
import app.chat.operator.EditAiMessageOperator
import app.chat.operator.ForwardFilterOperator
import app.chat.operator.RandomImageRevokeOperator
import app.chat.operator.RegenerateOperator
import app.chat.operator.RollbackOperator
import app.chat.operator.TranslateDeleteOperator
import app.chat.operator.TranslateOperator
import app.storage.AppSettings
import app.storage.UserStore
import app.livecall.match.MatchManager
import app.AppSession
import app.EventType
import app.auth.ApiClient
import app.config.RemoteConfigHolder
import app.config.RemoteConfigLoader
import app.download.DownloadCache
import app.live.room.LiveRoomManager
import app.preview.RecordPreviewer
import app.picture.im.PictureImProvider
import app.status.AppLifecycleTracker
import app.status.MultiActionFunction
import app.services.ServiceStarter
import app.message.SharePlotProcessor
import app.message.share.AuctionShareProcessor
import app.share.smart.LantaRiaShareProcessor
import app.share.api.ShareCodeApi
import app.search.api.SearchApi
import app.api.reward.RewardApi
import app.chat.ai.AITextMsgProvider
import app.chat.ai.MessageTypeProcessor
import app.chat.ai.AITextUpdateMsgProcessor
import app.chat.input.BracketInputButton
import app.chat.provider.CallMessageProcessor
import app.chat.provider.CallMessageProvider
import app.chat.msg.GroupUpdateMsgProcessor
import app.chat.msg.GroupUpdateTextMsgProvider
import app.audit.AuditMsgProcessor
import app.audit.AuditUpdateProcessor
import app.contact.api.ContactApi
import app.feedback.FeedbackApi
import app.im.processor.UserInfoUpdateProcessor
import app.net.emoji.EmojiApi
import appendix.AppendixApi
import group.GroupService
import app.imagepanel.ImagePanelProvider
import im.processor.SolreTixProcessor
import session.provider.GroupSessionProvider
import session.provider.PlotSessionProvider
import session.provider.SingleSessionProvider
import session.provider.LantaRiaSessionProvider
import session.provider.SuperGroupSessionProvider
import app2.AesCrypto
import app2.AppHolder
import app2.ContactSync
import app2.CustomSignalModule
import app2.GroupQueryModule
import app2.KickOffCommonModule
import app2.LiveCallNotifier
import app2.MessageNotifier
import app2.PageRouterImpl
import app2.UiResourceProvider
import app2.UserModule
import aiimage.AIImageMsgProcessor
import ai.image.msg.AIImageMsgProvider
import ai.image.msg.AIImageShareProvider
import ai.image.msg.AIImageUpdateProcessor
import ai.image.msg.BatchDelMsgProcessor
import api.aichat.AiChatApi
import api.auction.AuctionApi
import api.bag.BagApi
import api.chatwall.ChatWallApi
import api.coin.CoinApi
import api.config.ConfigApi
import api.gift.GiftApi
import api.login.LoginApi
import api.map.MapApi
import api.moment.MomentApi
import api.moment.MomentExtraApi
import api.pay.PayApi
import api.plot.PlotApi
import api.plottemplate.PlotTemplateApi
import api.report.ReportApi
import api.smartentity.AIMediaApi
import api.social.SocialApi
import api.user.UserApi
import api.video.VideoApi
import api.audittask.AuditTaskApi
import api.match.MatchApi
import api.moment.MomentTagApi
import api.redpack.RedPackApi
import task.TaskApi
import unnamed.AiApiService
import chat.audio.AudioMsgProvider
import functions.AlbumFunctionProvider
import functions.CameraFunctionProvider
import functions.FileFunctionProvider
import functions.LocationFunctionProvider
import groupshare.GroupShareProcessor
import imageemoji.ImageEmojiProcessor
import belravo.ImageEmojiProvider
import liveapi.LiveApi
import lookplot.LookPlotApplyMessageProcessor
import im.message.provider.LookPlotApplyMessageProvider
import belriren.BelriRenProvider
import sharelink.ShareLinkMsgProvider
import subtype.MsgSubtypeProcessor
import subtype.MsgSubtypeProvider
import theme.ResourceProvider
import theme.ThemeColorProvider
import videocache.CacheConfig
import videocache.VideoPreloadManager
import com.hjq.toast.Toaster
import com.veldevio.sirius.im.modules.msg.auction.AuctionNotifyMsgProvider
import com.veldevio.sirius.im.modules.msg.audit.AuditMsgProvider
import com.veldevio.sirius.im.modules.msg.gift.GiftMsgProvider
import com.veldevio.sirius.im.modules.msg.group.GroupMemberChangeMsgProcessor
import com.veldevio.sirius.im.modules.msg.group.GroupMemberChangeMsgProvider
import com.veldevio.sirius.im.modules.msg.redpack.RedpackMsgProvider
import com.veldevio.sirius.im.modules.msg.share.auction.ShareAuctionMessageProvider
import com.veldevio.sirius.im.modules.msg.share.group.ShareGroupMessageProvider
import com.veldevio.sirius.im.modules.msg.share.plot.SharePlotMessageProvider
import com.veldevio.sirius.im.modules.msg.share.lantaRia.ShareLantaRiaProvider
import com.veldevio.sirius.im.modules.msg.share.template.ShareTemplateMessageProvider
import com.veldevio.sirius.im.modules.msg.sys.BagGoodMsgProcessor
import com.veldevio.sirius.im.modules.msg.sys.BagGoodMsgProvider
import com.veldevio.sirius.im.modules.msg.sys.RecommendMsgProcessor
import com.veldevio.sirius.im.modules.msg.sys.RecommendMsgProvider
import com.veldevio.sirius.im.modules.msg.sys.SysMsgProcessor
import com.veldevio.sirius.im.modules.msg.sys.SysMsgProvider
import com.veldevio.sirius.module.livecall.api.vo.RoomVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.signal.inernal.DefaultSignalModule
import com.zenravan.im.android.ui.manager.IMUIManager
import android.app.ActivityManager
import android.app.Application
import android.view.Gravity

/**
 * When this class is declared as the app's Application, Android calls its onCreate once per
 * process, before any activity, service or receiver of that process is created.
 */
class SiriusApplication : Application() {


    /**
     * The whole setup runs only when runningAppProcesses contains an entry whose name equals
     * packageName. If the list is null or has no such entry, onCreate ends after super.onCreate
     * and nothing below is initialised.
     */
    override fun onCreate() {
        super.onCreate()
        //        初始化进程前检测
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null, and the null check below treats that the same as
        // finding no match.
        val processes = am.runningAppProcesses
        if (processes != null) {
            for (info in processes) {
                // The test compares process names only, not the current pid, and the first entry
                // named exactly like the package triggers the setup.
                if (packageName == info.processName) {
                    // Kept first among the setup calls. The lifecycle tracker is registered right
                    // after it, and the remote config loader once the URLs are read, before any
                    // activity can start.
                    AppUtils.instance().init(this)
                    registerActivityLifecycleCallbacks(AppLifecycleTracker())
                    ServiceStarter.start(this)
                    // AppSession.app is assigned here, so only steps from this point on can read
                    // it. ServiceStarter above is given the context directly instead.
                    AppSession.app = this
                    // UrlKeys.init comes before every UrlKeys.getBaseUrl lookup further down,
                    // including the one for the live API.
                    UrlKeys.init()
                    // The holder's provider is resolved through .value and given a
                    // RemoteConfigLoader bound to this application context.
                    RemoteConfigHolder.getProvider().value.setLoader(RemoteConfigLoader(this))
                    AppSession.userData = UserStore(this)
                    AppSession.appData = AppSettings(this)
                    DownloadCache.init(this)
                    // Reads the token from the user store assigned three lines above, so
                    // AppSession.userData must be set first. A null token is passed as an empty
                    // string.
                    ApiClient.init(this, AppSession.userData.token ?: "")
                    //所有接口默认使用 user 的 baseUrl
                    val userBaseUrl = UrlKeys.getBaseUrl("user")
                    // Each service is built by ApiClient.createService from its interface class
                    // and kept in its own AppSession field for the rest of the app. All of them
                    // need ApiClient.init to have run first, so a new service belongs below that
                    // call.
                    AppSession.configApi = ApiClient.createService(
                        ConfigApi::class.java,
                        userBaseUrl
                    )
                    AppSession.loginApi = ApiClient.createService(LoginApi::class.java,userBaseUrl)
                    AppSession.userApi = ApiClient.createService(UserApi::class.java,userBaseUrl)
                    AppSession.chatWallApi = ApiClient.createService(ChatWallApi::class.java,userBaseUrl)
                    AppSession.contactApi = ApiClient.createService(ContactApi::class.java,userBaseUrl)
                    AppSession.groupApi = ApiClient.createService(GroupService::class.java,userBaseUrl)
                    AppSession.feedbackApi = ApiClient.createService(FeedbackApi::class.java,userBaseUrl)
                    AppSession.rewardApi = ApiClient.createService(RewardApi::class.java,userBaseUrl)
                    AppSession.appendixApi = ApiClient.createService(AppendixApi::class.java,userBaseUrl)
                    AppSession.momentApi = ApiClient.createService(MomentApi::class.java,userBaseUrl)
                    AppSession.momentExtraApi = ApiClient.createService(MomentExtraApi::class.java,userBaseUrl)
                    AppSession.mapApi = ApiClient.createService(MapApi::class.java,userBaseUrl)
                    AppSession.plotApi = ApiClient.createService(PlotApi::class.java,userBaseUrl)
                    // The solreTixApi field is created from the PlotTemplateApi interface, so
                    // calls made through that field use PlotTemplateApi's methods.
                    AppSession.solreTixApi = ApiClient.createService(PlotTemplateApi::class.java,userBaseUrl)
                    AppSession.payApi = ApiClient.createService(PayApi::class.java,userBaseUrl)
                    AppSession.socialApi = ApiClient.createService(SocialApi::class.java,userBaseUrl)
                    AppSession.coinApi = ApiClient.createService(CoinApi::class.java,userBaseUrl)
                    AppSession.videoApi = ApiClient.createService(VideoApi::class.java,userBaseUrl)
                    AppSession.lantaRiaApi = ApiClient.createService(AIMediaApi::class.java,userBaseUrl)
                    // lantaRiaService gets the same object as lantaRiaApi rather than a second
                    // createService result, so both fields point to one AIMediaApi service.
                    AppSession.lantaRiaService = AppSession.lantaRiaApi
                    AppSession.shareCodeApi = ApiClient.createService(ShareCodeApi::class.java,userBaseUrl)
                    AppSession.aiChatApi = ApiClient.createService(AiChatApi::class.java,userBaseUrl)
                    AppSession.emojiApi = ApiClient.createService(EmojiApi::class.java,userBaseUrl)
                    AppSession.searchApi = ApiClient.createService(SearchApi::class.java,userBaseUrl)
                    AppSession.reportApi = ApiClient.createService(ReportApi::class.java,userBaseUrl)
                    AppSession.auctionApi = ApiClient.createService(AuctionApi::class.java,userBaseUrl)
                    AppSession.giftApi = ApiClient.createService(GiftApi::class.java,userBaseUrl)
                    AppSession.bagApi = ApiClient.createService(BagApi::class.java,userBaseUrl)
                    AppSession.aiApi = ApiClient.createService(AiApiService::class.java,userBaseUrl)
                    AppSession.redPackApi = ApiClient.createService(RedPackApi::class.java,userBaseUrl)
                    AppSession.auditTaskApi = ApiClient.createService(AuditTaskApi::class.java,userBaseUrl)
                    AppSession.momentTagApi = ApiClient.createService(MomentTagApi::class.java,userBaseUrl)
                    AppSession.matchApi = ApiClient.createService(MatchApi::class.java,userBaseUrl)
                    AppSession.taskApi = ApiClient.createService(TaskApi::class.java,userBaseUrl)
                    AppSession.shallowTheme = ThemeColorProvider(this)
                    AppSession.darkTheme = ResourceProvider(this)
                    // applyTheme is called only after both shallowTheme and darkTheme have been
                    // assigned.
                    AppSession.applyTheme()
                    // AppHolder keeps its own reference to the application, alongside
                    // AppSession.app set earlier.
                    AppHolder.application = this

                    // The IM core is initialised before any of its setters below, with false
                    // passed as the second argument.
                    IMCoreManager.init(this, false)
                    // The AesCrypto instance is installed before any IM module is set.
                    IMCoreManager.setCrypto(AesCrypto())
                    //注册自定义消息，根据实际情况，如果有新的消息类型，需要注册为自定义消息
                    IMCoreManager.setCustomModule(CustomSignalModule())

                    //基础模块，包含消息，联系人，群成员等模块基础功能的注册
                    IMCoreManager.setCommonModule(KickOffCommonModule(this))
                    IMCoreManager.setUserModule(UserModule())
                    IMCoreManager.setContactModule(ContactSync())
                    IMCoreManager.setGroupModule(GroupQueryModule())
                    // ensureChannel runs on the notifier inside apply, so it has already happened
                    // by the time the object is handed to the IM core. The message module is set
                    // here, before the processor registrations that reach it through
                    // getMessageModule().
                    IMCoreManager.setMessageModule(MessageNotifier().apply { ensureChannel() })

                    // The signal module is the stock DefaultSignalModule from the IM core, while
                    // the app's own CustomSignalModule went to setCustomModule above.
                    IMCoreManager.setSignalModule(DefaultSignalModule(this))
                    // Every processor is registered through getMessageModule() after
                    // setMessageModule has run, and each is a separate new instance.
                    IMCoreManager.getMessageModule().registerMsgProcessor(SysMsgProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(GroupUpdateMsgProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(GroupShareProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(SharePlotProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(SolreTixProcessor())
                    IMCoreManager.getMessageModule()
                        .registerMsgProcessor(LantaRiaShareProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(AuctionShareProcessor())
                    // MsgSubtypeProcessor is registered twice, as two instances constructed with 0
                    // and with 1.
                    IMCoreManager.getMessageModule().registerMsgProcessor(MsgSubtypeProcessor(0))
                    IMCoreManager.getMessageModule().registerMsgProcessor(MsgSubtypeProcessor(1))
                    // MessageTypeProcessor, AIImageUpdateProcessor and BatchDelMsgProcessor are
                    // also each registered twice, with 0 and 1, at separate points in this list.
                    // BatchDelMsgProcessor has its 1 instance registered before its 0 instance.
                    IMCoreManager.getMessageModule().registerMsgProcessor(MessageTypeProcessor(0))
                    IMCoreManager.getMessageModule()
                        .registerMsgProcessor(AITextUpdateMsgProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(AIImageMsgProcessor())
                    IMCoreManager.getMessageModule()
                        .registerMsgProcessor(AIImageUpdateProcessor(0))
                    IMCoreManager.getMessageModule()
                        .registerMsgProcessor(LookPlotApplyMessageProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(ImageEmojiProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(CallMessageProcessor())
                    IMCoreManager.getMessageModule()
                        .registerMsgProcessor(BatchDelMsgProcessor(1))
                    IMCoreManager.getMessageModule().registerMsgProcessor(UserInfoUpdateProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(MessageTypeProcessor(1))
                    IMCoreManager.getMessageModule()
                        .registerMsgProcessor(AIImageUpdateProcessor(1))
                    IMCoreManager.getMessageModule().registerMsgProcessor(AuditUpdateProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(AuditMsgProcessor())
                    IMCoreManager.getMessageModule()
                        .registerMsgProcessor(BatchDelMsgProcessor(0))
                    IMCoreManager.getMessageModule()
                        .registerMsgProcessor(GroupMemberChangeMsgProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(BagGoodMsgProcessor())
                    IMCoreManager.getMessageModule().registerMsgProcessor(RecommendMsgProcessor())


                    // The UI manager is initialised after all IM core setup and before its router,
                    // resource provider and every UI registration below.
                    IMUIManager.init(this)
                    //注册路由
                    IMUIManager.setPageRouter(PageRouterImpl())
                    IMUIManager.setUiResourceProvider(UiResourceProvider(this))
                    //注册消息
                    IMUIManager.registerMsgIVProvider(SysMsgProvider())
                    // Several view providers share a name stem with processors registered on the
                    // core, for example SysMsg, GroupMemberChangeMsg, BagGoodMsg and RecommendMsg.
                    // Processors and view providers are kept in separate registries, so each one
                    // is registered in its own list.
                    IMUIManager.registerMsgIVProvider(GroupUpdateTextMsgProvider())
                    IMUIManager.registerMsgIVProvider(ShareGroupMessageProvider())
                    IMUIManager.registerMsgIVProvider(SharePlotMessageProvider())
                    IMUIManager.registerMsgIVProvider(ShareTemplateMessageProvider())
                    IMUIManager.registerMsgIVProvider(ShareLantaRiaProvider())
                    IMUIManager.registerMsgIVProvider(ShareAuctionMessageProvider())
                    IMUIManager.registerMsgIVProvider(RedpackMsgProvider())
                    IMUIManager.registerMsgIVProvider(LookPlotApplyMessageProvider())
                    IMUIManager.registerMsgIVProvider(ShareLinkMsgProvider())
                    IMUIManager.registerMsgIVProvider(MsgSubtypeProvider())
                    IMUIManager.registerMsgIVProvider(AITextMsgProvider())
                    IMUIManager.registerMsgIVProvider(AIImageMsgProvider())
                    IMUIManager.registerMsgIVProvider(ImageEmojiProvider())
                    IMUIManager.registerMsgIVProvider(CallMessageProvider())
                    IMUIManager.registerMsgIVProvider(AuctionNotifyMsgProvider())
                    IMUIManager.registerMsgIVProvider(GiftMsgProvider())
                    IMUIManager.registerMsgIVProvider(AuditMsgProvider())
                    IMUIManager.registerMsgIVProvider(AudioMsgProvider())
                    IMUIManager.registerMsgIVProvider(BelriRenProvider())
                    IMUIManager.registerMsgIVProvider(AIImageShareProvider())   //AI分享图
                    IMUIManager.registerMsgIVProvider(GroupMemberChangeMsgProvider())
                    IMUIManager.registerMsgIVProvider(BagGoodMsgProvider())
                    IMUIManager.registerMsgIVProvider(RecommendMsgProvider())

                    //注册会话
                    IMUIManager.registerSessionIVProvider(SingleSessionProvider())
                    // Five session view providers are registered, for single, group, super-group,
                    // plot and LantaRia sessions.
                    IMUIManager.registerSessionIVProvider(GroupSessionProvider())
                    IMUIManager.registerSessionIVProvider(SuperGroupSessionProvider())
                    IMUIManager.registerSessionIVProvider(PlotSessionProvider())
                    IMUIManager.registerSessionIVProvider(LantaRiaSessionProvider())

                    //表情添加记录
                    IMUIManager.registerMsgOperator(AddEmojiOperator())
                    //注册操作入口
                    IMUIManager.registerMsgOperator(TranslateOperator())
                    IMUIManager.registerMsgOperator(TranslateDeleteOperator())
                    IMUIManager.registerMsgOperator(RandomImageRevokeOperator())
                    // The trailing semicolons on these calls are optional in Kotlin and have no
                    // effect.
                    IMUIManager.registerMsgOperator(ForwardFilterOperator());
                    IMUIManager.registerMsgOperator(RegenerateOperator());
                    IMUIManager.registerMsgOperator(RollbackOperator());
                    IMUIManager.registerMsgOperator(EditAiMessageOperator());
                    //注册表情面板
                    IMUIManager.registerEmojiPanelProvider(ImagePanelProvider())
                    //注册功能入口
                    IMUIManager.registerFunctionProvider(CameraFunctionProvider())
                    IMUIManager.registerFunctionProvider(AlbumFunctionProvider())
                    IMUIManager.registerFunctionProvider(FileFunctionProvider())
                    IMUIManager.registerFunctionProvider(LocationFunctionProvider())
                    // BracketInputButton goes through registerInputButtonProvider, a registry
                    // separate from the function providers above.
                    IMUIManager.registerInputButtonProvider(BracketInputButton())
                    //注册媒体提供者和预览器
                    val provider = PictureImProvider(this)
                    // The picture provider and the record previewer are both built with this
                    // context before being set on the UI manager.
                    val previewer = RecordPreviewer(this)

                    IMUIManager.setMediaProvider(provider)
                    IMUIManager.setMediaPreviewer(previewer)

                    // The manager is fetched once into a local for the setup steps. It is fetched
                    // again through shared() for the signal listener and in logoutUser.
                    val liveRoomManager = LiveRoomManager.shared()
                    // The live API uses the same "user" key as the services above, looked up a
                    // second time here.
                    val liveBaseUrl = UrlKeys.getBaseUrl("user")
                    liveRoomManager.app = this
                    // The call engine starts with the app it was given (WebRTCEngine.init, the manager as its delegate).
                    liveRoomManager.bindToApp()
                    // liveApi is assigned after bindToApp, so whatever bindToApp does runs before
                    // the manager has its API service.
                    liveRoomManager
                        .liveApi = (
                            ApiClient.createService(
                                LiveApi::class.java,
                                liveBaseUrl
                            )
                        )
                    // As with MessageNotifier, ensureChannel runs on the LiveCallNotifier inside
                    // apply, before it becomes the signal listener.
                    LiveRoomManager.shared().signalListener = LiveCallNotifier(this).apply { ensureChannel() }
                    AppUtils.instance().initDeviceId("")
                    // The CacheConfig is built from a builder that receives only its directory,
                    // the app's cache dir from Context.getCacheDir, and is then injected into
                    // VideoPreloadManager.
                    val cacheBuilder = CacheConfig.CacheBuilder()
                    // 设置缓存目录
                    cacheBuilder.directory = cacheDir
                    VideoPreloadManager.injectDownloadCache(cacheBuilder.build())
                    // Toaster is initialised with the application before setGravity, so toasts are
                    // centred on screen by default.
                    Toaster.init(this)
                    Toaster.setGravity(Gravity.CENTER)
                    // The break ends the scan at the first matching entry, so the setup cannot run
                    // twice in one onCreate even if two entries share the name.
                    break
                }
            }
        }
    }




    companion object {

        /**
         * const makes this a compile-time constant, so Kotlin callers get the value inlined.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun logoutUser(userId: String) {
            // The true seed is flat-mapped through DelegatingHandler, which wraps
            // MultiActionFunction(0) with 10 (it answers with a Flowable of true). The result is delivered through
            // RxTransform.flowableToMain, and only a true value reaches the logout steps below.
            Flowable.just(true)
                .flatMap(DelegatingHandler<Boolean, Publisher<Boolean>>(MultiActionFunction(0), 10))
                .compose(RxTransform.flowableToMain())
                .subscribe(object : BaseSubscriber<Boolean>() {
                    // t is nullable, so the comparison with true skips both false and null, and in
                    // those cases nothing happens. For t = true with a current room whose id is r,
                    // leaveRoom(r) runs, then the match reset, then the exit event.
                    override fun onNext(t: Boolean?) {
                        if (t==true) {
                            val currentRoom: RoomVo? =
                                LiveRoomManager.shared().currentRoom
                            // With no current room, leaving is skipped, and only the match reset
                            // and the exit event follow.
                            if (currentRoom != null) {
                                LiveRoomManager.shared().leaveRoom(currentRoom.id)
                            }
                            // The match reset and the UserExit post run for every true value,
                            // whether or not a room was left, and the event carries the userId
                            // passed to logoutUser.
                            MatchManager.resetState()
                            //发送登出事件
                            XEventBus.post(EventType.UserExit.value, userId)
                        }
                    }
                })
        }
    }
}
